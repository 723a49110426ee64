// Engine stand-in: the engine's audio module. A device stand-in: it plays nothing and only keeps
// what it was last asked to do.
package com.RenveRex.ThwackityPuttz;

class bb_audio
{
	static class c_Sound
	{
		String m_path="";
	}
	static int g_played=0;
	static String g_music=null;
	public static c_Sound g_LoadSound(String f_path)
	{
		c_Sound f_sound=new c_Sound();
		f_sound.m_path=f_path;
		return f_sound;
	}
	public static int g_PlaySound(c_Sound f_sound,int f_channel)
	{
		g_played+=1;
		return 0;
	}
	/**
	 * The loop flag is dropped, while the engine's PlayMusic loops when it is 1.
	 */
	public static int g_PlayMusic(String f_path,int f_loop)
	{
		g_music=f_path;
		return 0;
	}
	public static int g_StopMusic()
	{
		g_music=null;
		return 0;
	}
}
