/*
 * The whole start is one construction; g_Main then returns 0.
 */
package com.RenveRex.ThwackityPuttz;

/**
 * The game's start: creates the game, which registers itself with the host.
 */
class bb_main
{
	public static int g_Main()
	{
		new c_MyGame().m_MyGame_new();
		return 0;
	}
}
