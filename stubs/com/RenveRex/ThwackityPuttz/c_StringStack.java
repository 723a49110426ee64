// Engine stand-in: the engine's string stack, as the game uses it to build a record.
package com.RenveRex.ThwackityPuttz;

import java.util.ArrayList;

class c_StringStack
{
	ArrayList<String> m_items=new ArrayList<String>();
	public final c_StringStack m_StringStack_new2()
	{
		return this;
	}
	public final int p_Push4(String f_value)
	{
		m_items.add(f_value);
		return 0;
	}
	public final String p_Join(String f_separator)
	{
		return String.join(f_separator,m_items);
	}
}
