/*
 * Steps whole frames through bb_app, setting key and mouse state between them and reading back the
 * texts of the last frame handed to rendering. The game's state is static and lives on between
 * tests, so start resets input and menu state before each run.
 */
package com.RenveRex.ThwackityPuttz;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives the game as the host does: the start, then frames, with the stand-in's keys and mouse.
 */
class Drive
{
	static final int UP=38, DOWN=40, LEFT=37, RIGHT=39, ENTER=10, ESCAPE=27, SPACE=32;

	/** A start on the save file at f_save, as a fresh process would have it, run until loading has ended. */
	static c_MyGame start(String f_save)
	{
		System.setProperty("game.save",f_save);
		if(System.getProperty("http.proxyHost")==null)
		{
			// Uploads with no scores server meet a closed port on this machine.
			System.setProperty("http.proxyHost","127.0.0.1");
			System.setProperty("http.proxyPort","1");
		}
		// Statics from an earlier test would otherwise carry held keys and menu rows into this
		// one.
		Arrays.fill(bb_input.g_keys,false);
		Arrays.fill(bb_input.g_buttons,false);
		Arrays.fill(bb_agaw.g_AGAW_MenuPos,0);
		bb_agaw.g_AGAW_CanSend=1;
		bb_agaw.g_AGAW_OnlineBoard=0;
		bb_agaw.g_NameEdit=null;
		bb_app.g_Start();
		// Loading lasts 61 frames, as MenuTest checks, so this returns on the top menu.
		frames(61);
		return (c_MyGame)bb_app.g_app;
	}
	static void frames(int f_n)
	{
		for(int f_i=0;f_i<f_n;f_i++)
		{
			bb_app.g_Frame();
		}
	}
	/** Holds the key for a frame, then releases it for a frame. */
	static void press(int f_key)
	{
		// The released frame lets g_Unlock clear the key lock, so the next press acts.
		bb_input.g_keys[f_key]=true;
		frames(1);
		bb_input.g_keys[f_key]=false;
		frames(1);
	}
	static void click(float f_x,float f_y)
	{
		bb_input.g_mouseX=f_x;
		bb_input.g_mouseY=f_y;
		bb_input.g_buttons[0]=true;
		frames(1);
		bb_input.g_buttons[0]=false;
		frames(1);
	}
	/** The texts of the last frame handed to rendering. */
	static List<String> texts()
	{
		ArrayList<String> f_out=new ArrayList<String>();
		for(int f_i=0;f_i<bb_agaw.g_ShownCount;f_i++)
		{
			if(bb_agaw.g_ShownText[f_i]!=null)
			{
				f_out.add(bb_agaw.g_ShownText[f_i]);
			}
		}
		return f_out;
	}
	/** From the top menu into the first play frame of course f_course (1-based). */
	static c_MyGame playCourse(String f_save,int f_course)
	{
		c_MyGame f_game=start(f_save);
		press(ENTER);
		for(int f_i=1;f_i<f_course;f_i++)
		{
			press(DOWN);
		}
		// The extra frame runs the course's first play frame.
		press(ENTER);
		frames(1);
		return f_game;
	}
}
