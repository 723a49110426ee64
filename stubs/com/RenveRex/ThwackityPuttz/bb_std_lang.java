// Engine stand-in: the engine's language runtime, the calls the game makes.
package com.RenveRex.ThwackityPuttz;

import java.util.ArrayList;

class bb_std_lang
{
	public static final double D2R=Math.PI/180.0;
	public static final double R2D=180.0/Math.PI;
	public static String replace(String f_str,String f_find,String f_rep)
	{
		return f_str.replace(f_find,f_rep);
	}
	public static int length(Object[] f_array)
	{
		return f_array.length;
	}
	/**
	 * Splits at every separator and keeps empty pieces, the trailing one included: "a{b{" gives
	 * "a", "b" and "".
	 */
	public static String[] split(String f_str,String f_separator)
	{
		ArrayList<String> f_bits=new ArrayList<String>();
		int f_from=0;
		int f_at=f_str.indexOf(f_separator);
		while(f_at!=-1)
		{
			f_bits.add(f_str.substring(f_from,f_at));
			f_from=f_at+f_separator.length();
			f_at=f_str.indexOf(f_separator,f_from);
		}
		f_bits.add(f_str.substring(f_from));
		return f_bits.toArray(new String[0]);
	}
	/**
	 * Stops the program: the host ends quietly on an empty message and prints any other.
	 */
	public static int error(String f_err)
	{
		throw new RuntimeException(f_err);
	}
}
