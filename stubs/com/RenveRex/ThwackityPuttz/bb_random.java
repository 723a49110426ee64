// Engine stand-in: the engine's random module, a small linear congruential generator of its own.
package com.RenveRex.ThwackityPuttz;

class bb_random
{
	public static int g_Seed=1234;
	/**
	 * A float from f_low up to, not including, f_high.
	 */
	public static float g_Rnd2(float f_low,float f_high)
	{
		g_Seed=g_Seed*1664525+1013904223;
		double f_r=((g_Seed>>8)&0xffffff)/16777216.0;
		return (float)(f_r*(f_high-f_low)+f_low);
	}
}
