/*
 * Runs the upload and reply cycle against c_ScoresServer on a local port, reached by pointing the
 * HTTP proxy settings at it, and checks the boards that replies fill. While a test waits, real
 * frames run, so the game's own frame code handles each reply. The @After method stops the server
 * and clears the proxy, so later tests fall back to Drive's closed port.
 */
package com.RenveRex.ThwackityPuttz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OnlineTest
{
	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();
	HttpServer server;

	/** The scores server stand-in on this machine, reached through the proxy settings. */
	c_MyGame start(String f_keyword) throws Exception
	{
		// Port 0 lets the system choose a free port.
		server=c_ScoresServer.g_Start(0,f_keyword);
		System.setProperty("http.proxyHost","127.0.0.1");
		System.setProperty("http.proxyPort",String.valueOf(server.getAddress().getPort()));
		return Drive.start(tmp.getRoot()+"/save.txt");
	}

	@After
	public void stop()
	{
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	static void awaitReply() throws InterruptedException
	{
		// Up to 500 waits of 20 ms, about ten seconds, with a frame after each so the game can
		// take the reply.
		for(int f_i=0;f_i<500 && bb_agaw.g_AGAW_WebQueue!=2;f_i++)
		{
			Thread.sleep(20);
			Drive.frames(1);
		}
		assertEquals(2,bb_agaw.g_AGAW_WebQueue);
	}

	@Test
	public void twoPlayersScoresComeBackOnTheOnlineBoard() throws Exception
	{
		c_MyGame f_game=start("KEYWORD_PLACEHOLDER");
		bb_agaw.g_Name="ALICE";
		bb_agaw.g_UserID="111111111";
		bb_agaw.g_AGAW_Score[40]=20;
		// The first game played uploads.
		bb_agaw.g_AGAW_GameType=1;
		// Going back to the menu after this course 1 total of 30 sends the first upload.
		bb_agaw.g_plr[50]=30.0f;
		f_game.p_GotoMenu();
		awaitReply();
		// A name that reads like the record's terminator is still a name.
		bb_agaw.g_Name="AGAW";
		bb_agaw.g_UserID="222222222";
		// A fresh board, so the second upload carries only 40 on course 1 and 10 on course 2.
		bb_agaw.g_AGAW_Score=new int[200];
		bb_agaw.g_AGAW_Score[20]=40;
		bb_agaw.g_AGAW_Score[40]=10;
		f_game.p_SendScores(0);
		awaitReply();
		assertEquals(1,bb_agaw.g_AGAW_OnlineBoard);
		// f_i/3 picks course 1 or 2, and f_i%3 picks the row, giving slots 20..22 and 40..42; each
		// third row stays empty with a score of 0.
		String[] f_names={"AGAW","ALICE","","ALICE","AGAW",""};
		int[] f_scores={40,30,0,20,10,0};
		for(int f_i=0;f_i<6;f_i++)
		{
			assertEquals(f_names[f_i],bb_agaw.g_AGAW_OnName[20+f_i/3*20+f_i%3]);
			assertEquals(f_scores[f_i],bb_agaw.g_AGAW_OnScore[20+f_i/3*20+f_i%3]);
		}
		// Starting the list at 0 and buffering makes texts() read only the game-over frame, which
		// shows course 1's online board.
		bb_agaw.g_Sprtup=0;
		bb_agaw.g_GameOver();
		bb_agaw.g_Buffer();
		assertTrue(Drive.texts().contains("1. AGAW  40"));
		assertTrue(Drive.texts().contains("2. ALICE  30"));
	}

	@Test
	public void aRecordWhoseScrambleHoldsEveryEscapedCharacterComesBackWhole() throws Exception
	{
		c_MyGame f_game=start("KEYWORD_PLACEHOLDER");
		// Characters the scrambled record must contain somewhere.
		String f_marks="&\\'`\"/>#^{}<|%?+$, ";
		bb_agaw.g_UserID="123456789";
		String f_prefix=bb_agaw.g_UserID+"{";
		StringBuilder f_name=new StringBuilder();
		for(int f_m=0;f_m<f_marks.length();f_m++)
		{
			// The position in the scrambled id-plus-brace record where the next name character
			// lands.
			int f_at=f_prefix.length()+f_name.length();
			// '{' marks not found; the search keeps the last character whose scramble at this
			// position gives the wanted mark.
			char f_pick='{';
			for(char f_c=' ';f_c<='~';f_c++)
			{
				if(bb_agaw.g_Scramble(f_prefix+f_name+f_c).charAt(f_at)==f_marks.charAt(f_m))
				{
					f_pick=f_c;
				}
			}
			// When no character fits, an 'A' fills the position and the same mark is tried at the
			// next one.
			f_name.append(f_pick=='{'?"A":String.valueOf(f_pick));
			f_m-=f_pick=='{'?1:0;
		}
		String f_scrambled=bb_agaw.g_Scramble(f_prefix+f_name);
		for(int f_m=0;f_m<f_marks.length();f_m++)
		{
			assertTrue(f_scrambled.indexOf(f_marks.charAt(f_m))>=0);
		}
		bb_agaw.g_Name=f_name.toString();
		bb_agaw.g_AGAW_Score[60]=987;
		f_game.p_SendScores(0);
		awaitReply();
		// Slot 60 is course 3 row 0, so the name and score came back whole.
		assertEquals(f_name.toString(),bb_agaw.g_AGAW_OnName[60]);
		assertEquals(987,bb_agaw.g_AGAW_OnScore[60]);
	}

	@Test
	public void noUploadWithThePlaceholderNameOrWhilePendingAndARefusalLeavesTheBoardOff() throws Exception
	{
		// The server's keyword differs from the game's, so the upload is refused.
		c_MyGame f_game=start("ANOTHER KEY");
		// The default name makes no request.
		f_game.p_SendScores(0);
		assertNull(f_game.m_get_req);
		bb_agaw.g_Name="CARL";
		bb_agaw.g_AGAW_CanSend=0;
		f_game.p_SendScores(0);
		assertNull(f_game.m_get_req);
		// After resuming, sending works again, as the next call shows.
		f_game.p_OnResume();
		f_game.p_SendScores(0);
		c_HttpRequest f_sent=f_game.m_get_req;
		assertNotNull(f_sent);
		bb_agaw.g_Sprtup=0;
		bb_agaw.g_Draw_Scoreboard(0.0f,0.0f,1,1);
		bb_agaw.g_Buffer();
		// While the request is pending, the online board shows Sending....
		assertTrue(Drive.texts().contains("Sending..."));
		awaitReply();
		assertEquals("Error",bb_agaw.g_AGAW_WebReceived);
		assertEquals(0,bb_agaw.g_AGAW_OnlineBoard);
		// A refusal keeps the online board off and allows sending again.
		assertEquals(1,bb_agaw.g_AGAW_CanSend);
		// The second game played, with no new best, does not upload.
		bb_agaw.g_AGAW_Set[5]=1;
		bb_agaw.g_AGAW_Score[20]=50;
		bb_agaw.g_AGAW_GameType=1;
		bb_agaw.g_plr[50]=10.0f;
		f_game.p_GotoMenu();
		// The request object is unchanged, so nothing new was sent.
		assertSame(f_sent,f_game.m_get_req);
	}
}
