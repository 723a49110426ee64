/*
 * Works the menu screens by keys and clicks through Drive and checks what they leave in bb_agaw,
 * in the drawn texts and in the save file: records and name surviving a restart, a bad save
 * falling back to defaults, the sound and music switches, the credits page, and name entry by keys
 * and by a click on the letter grid. g_AGAW_OptCred shows which screen is open, 0 being the top
 * menu, and each test starts afresh on its own save path.
 */
package com.RenveRex.ThwackityPuttz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ScreensTest
{
	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();

	String save()
	{
		return tmp.getRoot()+"/save.txt";
	}

	/** Opens item f_item of the top menu (0 Start, 1 Name, 2 Options, 3 Credits). */
	c_MyGame open(int f_item)
	{
		c_MyGame f_game=Drive.start(save());
		for(int f_i=0;f_i<f_item;f_i++)
		{
			Drive.press(Drive.DOWN);
		}
		Drive.press(Drive.ENTER);
		return f_game;
	}

	@Test
	public void recordsComeBackAtTheNextStart() throws Exception
	{
		c_MyGame f_game=Drive.start(save());
		bb_agaw.g_AGAW_GameType=2;
		bb_agaw.g_plr[50]=33.0f;
		f_game.p_GotoMenu();
		String f_id=bb_agaw.g_MyUserID();
		bb_agaw.g_Name="PAT";
		bb_agaw.g_Save();
		// New arrays, so what the next start shows can only have come from the save file.
		bb_agaw.g_AGAW_Score=new int[200];
		bb_agaw.g_AGAW_Set=new int[200];
		f_game=Drive.start(save());
		assertEquals(33,bb_agaw.g_AGAW_Score[40]);
		assertEquals(33,bb_agaw.g_AGAW_Score[45]);
		assertEquals(1,bb_agaw.g_AGAW_Set[5]);
		assertEquals("PAT",bb_agaw.g_MyName());
		assertEquals(f_id,bb_agaw.g_MyUserID());
		// With a name entered, the start-up upload goes.
		assertNotNull(f_game.m_get_req);
		// A file of junk: after this start slot 40 must read 0 though it held 33, with the default
		// name, its three trailing spaces included, and a nine-character user id.
		Files.writeString(Paths.get(save()),"1,2,x\nnot a save\n");
		Drive.start(save());
		assertEquals(0,bb_agaw.g_AGAW_Score[40]);
		assertEquals("Enter Name   ",bb_agaw.g_MyName());
		assertEquals(9,bb_agaw.g_MyUserID().length());
		Drive.frames(1);
		assertTrue(Drive.texts().contains("> Start Game"));
	}

	@Test
	public void optionsSwitchSoundAndMusicAndKeepThem()
	{
		open(2);
		assertEquals(1,bb_agaw.g_AGAW_OptCred);
		assertTrue(Drive.texts().contains("> Sound On"));
		Drive.press(Drive.ENTER);
		Drive.press(Drive.DOWN);
		Drive.press(Drive.ENTER);
		assertTrue(Drive.texts().contains("Sound Off"));
		assertTrue(Drive.texts().contains("> Music Off"));
		int f_played=bb_audio.g_played;
		bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		bb_agaw.g_PlayTune("syrup",1);
		assertEquals(f_played,bb_audio.g_played);
		assertNull(bb_audio.g_music);
		// The Back item, third row, by a click.
		Drive.click(0.25f*800+10,480/2+48);
		assertEquals(0,bb_agaw.g_AGAW_OptCred);
		// The switches must come back from the save at start, with Set[1] and Set[2] both 1.
		Drive.start(save());
		assertEquals(1,bb_agaw.g_AGAW_Set[1]);
		assertEquals(1,bb_agaw.g_AGAW_Set[2]);
		// Down twice and Enter reopen Options, and Enter there switches sound back on.
		Drive.press(Drive.DOWN);
		Drive.press(Drive.DOWN);
		Drive.press(Drive.ENTER);
		Drive.press(Drive.ENTER);
		bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		// Exactly two plays must be counted since sound went off, this direct call being one of
		// them.
		assertEquals(f_played+2,bb_audio.g_played);
	}

	@Test
	public void creditsListTheEntriesAndBackReturns()
	{
		open(3);
		assertEquals(2,bb_agaw.g_AGAW_OptCred);
		assertTrue(Drive.texts().contains("Made by"));
		assertTrue(Drive.texts().contains("RenveRex"));
		Drive.press(Drive.ESCAPE);
		assertEquals(0,bb_agaw.g_AGAW_OptCred);
	}

	@Test
	public void aNameIsEnteredSavedAndUploaded() throws Exception
	{
		c_MyGame f_game=open(1);
		assertEquals(3,bb_agaw.g_AGAW_OptCred);
		assertNull(f_game.m_get_req);
		Drive.press(Drive.ENTER);
		Drive.press(Drive.RIGHT);
		Drive.press(Drive.ENTER);
		// A click on the cell of 9, sixth of the fourth row; Done is three cells on.
		Drive.click(800/2-320+5*64+30,480/2-40+3*52+24);
		assertTrue(Drive.texts().contains("AB9_"));
		for(int f_i=0;f_i<3;f_i++)
		{
			Drive.press(Drive.RIGHT);
		}
		Drive.press(Drive.ENTER);
		assertEquals(0,bb_agaw.g_AGAW_OptCred);
		assertEquals("AB9",bb_agaw.g_MyName());
		// The saved name sits on a line of its own in the file.
		assertTrue(Files.readString(Paths.get(save())).contains("\nAB9\n"));
		assertNotNull(f_game.m_get_req);
		assertEquals(0,bb_agaw.g_AGAW_ForceSend);
		Drive.frames(1);
		assertTrue(Drive.texts().contains("> Name - AB9"));
	}

	@Test
	public void anEmptyOrBlankNameIsRefused()
	{
		open(1);
		// Down three times reaches the space cell, once more Done.
		for(int f_i=0;f_i<4;f_i++)
		{
			Drive.press(Drive.DOWN);
		}
		Drive.press(Drive.ENTER);
		assertTrue(Drive.texts().contains("Please enter a name first"));
		// Two Lefts from Done and Enter type that cell, then two Rights and Enter press Done
		// again; the name must still be refused and the screen must stay open.
		Drive.press(Drive.LEFT);
		Drive.press(Drive.LEFT);
		Drive.press(Drive.ENTER);
		Drive.press(Drive.RIGHT);
		Drive.press(Drive.RIGHT);
		Drive.press(Drive.ENTER);
		assertEquals(3,bb_agaw.g_AGAW_OptCred);
		assertEquals("Enter Name   ",bb_agaw.g_MyName());
		Drive.press(Drive.ESCAPE);
		assertEquals(0,bb_agaw.g_AGAW_OptCred);
		assertEquals("Enter Name   ",bb_agaw.g_MyName());
	}
}
