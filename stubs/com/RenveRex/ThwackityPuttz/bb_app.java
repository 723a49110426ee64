// Engine stand-in: the engine's app module and the host, the jar's Main-Class. It opens an 800x480
// window, calls the game's start, then OnCreate once, then OnUpdate and OnRender at the update
// rate; key and mouse events feed bb_input, and restoring the minimised window calls OnResume.
// Saved state is one text file: the property game.save names it, else .golf-save.txt in the home
// folder.
package com.RenveRex.ThwackityPuttz;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

class bb_app
{
	static c_App g_app=null;
	static int g_rate=60;
	static Timer g_timer=null;
	static final long g_started=System.currentTimeMillis();
	public static int g_SetUpdateRate(int f_hertz)
	{
		g_rate=f_hertz;
		if(g_timer!=null)
		{
			g_timer.setDelay(1000/f_hertz);
		}
		return 0;
	}
	public static int g_Millisecs()
	{
		return (int)(System.currentTimeMillis()-g_started);
	}
	public static int g_DeviceWidth()
	{
		return bb_graphics.g_screen.getWidth();
	}
	public static int g_DeviceHeight()
	{
		return bb_graphics.g_screen.getHeight();
	}
	static File g_SaveFile()
	{
		String f_path=System.getProperty("game.save");
		return f_path!=null?new File(f_path):new File(System.getProperty("user.home"),".golf-save.txt");
	}
	public static int g_SaveState(String f_state)
	{
		try
		{
			Files.writeString(g_SaveFile().toPath(),f_state,StandardCharsets.UTF_8);
		}
		catch(IOException f_e)
		{
			System.err.println("Could not save: "+f_e.getMessage());
		}
		return 0;
	}
	public static String g_LoadState()
	{
		try
		{
			return Files.readString(g_SaveFile().toPath(),StandardCharsets.UTF_8);
		}
		catch(IOException f_e)
		{
			return "";
		}
	}
	/**
	 * The game's start, then its OnCreate.
	 */
	static int g_Start()
	{
		bb_main.g_Main();
		g_app.p_OnCreate();
		return 0;
	}
	/**
	 * One frame: OnUpdate, then OnRender.
	 */
	static int g_Frame()
	{
		g_app.p_OnUpdate();
		g_app.p_OnRender();
		return 0;
	}
	/**
	 * Runs a step of the game; an error with an empty message ends the program quietly (the
	 * game's Quit), any other is printed and ends it.
	 */
	static void g_Run(Runnable f_step)
	{
		try
		{
			f_step.run();
		}
		catch(RuntimeException f_e)
		{
			if("".equals(f_e.getMessage()))
			{
				System.exit(0);
			}
			f_e.printStackTrace();
			System.exit(1);
		}
	}
	public static void main(String[] f_args)
	{
		SwingUtilities.invokeLater(bb_app::g_Open);
	}
	static void g_Open()
	{
		JFrame f_frame=new JFrame("Golf");
		JPanel f_view=new JPanel()
		{
			@Override
			protected void paintComponent(Graphics f_g)
			{
				if(getWidth()!=bb_graphics.g_screen.getWidth() || getHeight()!=bb_graphics.g_screen.getHeight())
				{
					bb_graphics.g_Resize(getWidth(),getHeight());
				}
				f_g.drawImage(bb_graphics.g_screen,0,0,null);
			}
		};
		f_view.setPreferredSize(new Dimension(800,480));
		MouseAdapter f_mouse=new MouseAdapter()
		{
			void p_Button(MouseEvent f_e,boolean f_down)
			{
				int f_b=f_e.getButton()==MouseEvent.BUTTON1?0:f_e.getButton()==MouseEvent.BUTTON3?1:2;
				bb_input.g_buttons[f_b]=f_down;
				mouseMoved(f_e);
			}
			@Override
			public void mousePressed(MouseEvent f_e)
			{
				p_Button(f_e,true);
			}
			@Override
			public void mouseReleased(MouseEvent f_e)
			{
				p_Button(f_e,false);
			}
			@Override
			public void mouseMoved(MouseEvent f_e)
			{
				bb_input.g_mouseX=f_e.getX();
				bb_input.g_mouseY=f_e.getY();
			}
			@Override
			public void mouseDragged(MouseEvent f_e)
			{
				mouseMoved(f_e);
			}
		};
		f_view.addMouseListener(f_mouse);
		f_view.addMouseMotionListener(f_mouse);
		f_view.setFocusable(true);
		f_view.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent f_e)
			{
				if(f_e.getKeyCode()<512)
				{
					bb_input.g_keys[f_e.getKeyCode()]=true;
				}
			}
			@Override
			public void keyReleased(KeyEvent f_e)
			{
				if(f_e.getKeyCode()<512)
				{
					bb_input.g_keys[f_e.getKeyCode()]=false;
				}
			}
		});
		f_frame.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowDeiconified(WindowEvent f_e)
			{
				// Only a restore is passed on; the engine would also call OnSuspend on minimising,
				// which nothing here does.
				g_Run(g_app::p_OnResume);
			}
		});
		f_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f_frame.add(f_view);
		f_frame.pack();
		f_frame.setVisible(true);
		f_view.requestFocusInWindow();
		bb_graphics.g_Resize(f_view.getWidth(),f_view.getHeight());
		g_Run(bb_app::g_Start);
		// 1000/60 truncates to 16 ms, about 62.5 frames a second rather than the 60 the engine
		// aims for.
		g_timer=new Timer(1000/g_rate,f_e->
		{
			g_Run(bb_app::g_Frame);
			f_view.repaint();
		});
		g_timer.start();
	}
}
