/*
 * Checks the loader, the top menu, the course list and text alignment by driving frames with
 * Drive's key codes and clicks. The click positions assume an 800 by 480 screen. Each test starts
 * from a fresh save in a temporary folder.
 */
package com.RenveRex.ThwackityPuttz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MenuTest
{
	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();

	String save()
	{
		return tmp.getRoot()+"/save.txt";
	}

	@Test
	public void loadingEndsAfterSixtyOneFramesAndTheMenuIsDrawn()
	{
		System.setProperty("game.save",save());
		// Starts the game directly rather than through Drive.start, so the loading frames can be
		// watched.
		bb_app.g_Start();
		Drive.frames(60);
		assertTrue(bb_agaw.g_AGAW_Loader>0);
		assertTrue(Drive.texts().contains("..Loading.."));
		Drive.frames(1);
		assertEquals(0,bb_agaw.g_AGAW_Loader);
		Drive.frames(1);
		assertTrue(Drive.texts().contains("> Start Game"));
		assertTrue(Drive.texts().contains("Name - Enter Name   "));
		assertTrue(Drive.texts().contains("Credits"));
		assertTrue(!Drive.texts().contains("Quit"));
	}

	@Test
	public void topMenuMovesWithKeysAndChoosesWithFireOrClicks()
	{
		Drive.start(save());
		Drive.press(Drive.DOWN);
		Drive.press(Drive.DOWN);
		// Two presses move two rows because each press is released before the next.
		assertEquals(2,bb_agaw.g_AGAW_MenuPos[1]);
		Drive.press(Drive.ENTER);
		assertEquals(1,bb_agaw.g_AGAW_OptCred);
		// Reset by hand so that the top menu, not Options, handles the clicks below.
		bb_agaw.g_AGAW_OptCred=0;
		// Credits is the fourth row, 40 apart, ending at jscrh: a click highlights, a second opens.
		Drive.click(0.25f*800+10,480-160+3*40);
		assertEquals(3,bb_agaw.g_AGAW_MenuPos[1]);
		assertEquals(0,bb_agaw.g_AGAW_OptCred);
		Drive.click(0.25f*800+10,480-160+3*40);
		assertEquals(2,bb_agaw.g_AGAW_OptCred);
	}

	@Test
	public void aHeldKeyActsOncePerPress()
	{
		Drive.start(save());
		bb_input.g_keys[Drive.DOWN]=true;
		Drive.frames(5);
		// Held for five frames yet moved once, because the lock lasts until release.
		assertEquals(1,bb_agaw.g_AGAW_MenuPos[1]);
		bb_input.g_keys[Drive.DOWN]=false;
		Drive.frames(1);
		Drive.press(Drive.DOWN);
		assertEquals(2,bb_agaw.g_AGAW_MenuPos[1]);
	}

	@Test
	public void courseListWrapsGoesBackAndStartsTheCourse()
	{
		c_MyGame f_game=Drive.start(save());
		Drive.press(Drive.ENTER);
		assertEquals(2,bb_agaw.g_AGAW_MenuPos[0]);
		Drive.press(Drive.UP);
		// Up from the first course wraps round to the ninth, index 8.
		assertEquals(8,bb_agaw.g_AGAW_MenuPos[2]);
		assertTrue(Drive.texts().contains("> 9. Birdie Hazard"));
		Drive.press(Drive.DOWN);
		Drive.press(Drive.DOWN);
		// Down from 8 wraps to 0, then moves to 1.
		assertEquals(1,bb_agaw.g_AGAW_MenuPos[2]);
		Drive.press(Drive.ESCAPE);
		// MenuPos[0] is 2 in the course list and 1 back on the top menu.
		assertEquals(1,bb_agaw.g_AGAW_MenuPos[0]);
		Drive.press(Drive.ENTER);
		// The highlighted course is the middle row; clicking it starts it.
		Drive.click(0.25f*800+10,480-140+52);
		// Course row 1 starts as game type 2, on hole 1, with its tune playing.
		assertEquals(10,bb_agaw.g_AGAW_GameMode);
		assertEquals(2,bb_agaw.g_AGAW_GameType);
		assertEquals(1,f_game.m_Hole);
		assertEquals("syrup.ogg",bb_audio.g_music);
	}

	@Test
	public void textReturnsItsRightEdgeForEachAlignment()
	{
		bb_agaw.g_ResetDraw();
		int f_left=bb_agaw.g_Text(100.0f,50.0f,"Golf",0.0f,1.0f,0.0f,0.0f);
		int f_mid=bb_agaw.g_Text(100.0f,50.0f,"Golf",1.0f,1.0f,0.0f,0.0f);
		int f_right=bb_agaw.g_Text(100.0f,50.0f,"Golf",2.0f,1.0f,0.0f,0.0f);
		assertEquals(100,f_right);
		assertEquals(100+(int)bb_graphics.g_TextWidth("Golf"),f_left);
		// Centring truncates to an int, hence the tolerance of 1.
		assertEquals((f_left+f_right)/2.0,f_mid,1.0);
		bb_agaw.g_SetSize(2.0f,-37171.0f);
		// Scale 2 doubles the width measured from the left edge.
		assertEquals(100+2*(f_left-100),bb_agaw.g_Text(100.0f,50.0f,"Golf",0.0f,1.0f,0.0f,0.0f),1);
	}
}
