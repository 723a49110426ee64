// Engine stand-in: the engine's math module, the one call the game makes.
package com.RenveRex.ThwackityPuttz;

class bb_math
{
	public static float g_Abs2(float f_x)
	{
		return Math.abs(f_x);
	}
}
