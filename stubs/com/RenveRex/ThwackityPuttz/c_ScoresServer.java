// Stand-in for the online scores server, a game's server that can't be had here. It runs on the
// JDK's com.sun.net.httpserver on this machine; the game reaches it by the JVM's http.proxyHost and
// http.proxyPort. It undoes the game's URL escaping and scramble, keeps in memory each user's best
// for each game and course, and answers with the top five of the nine courses.
// Start: java -cp <jar> com.RenveRex.ThwackityPuttz.c_ScoresServer <port> [keyword]
package com.RenveRex.ThwackityPuttz;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

class c_ScoresServer
{
	public static void main(String[] f_args) throws IOException
	{
		int f_port=Integer.parseInt(f_args[0]);
		g_Start(f_port,f_args.length>1?f_args[1]:"KEYWORD_PLACEHOLDER");
		System.out.println("Scores server stand-in on 127.0.0.1:"+f_port);
	}
	static HttpServer g_Start(int f_port,String f_keyword) throws IOException
	{
		// Per game and course: user id to name, score and companion.
		HashMap<String,LinkedHashMap<String,String[]>> f_store=new HashMap<String,LinkedHashMap<String,String[]>>();
		HttpServer f_server=HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),f_port),0);
		f_server.createContext("/",f_ex->
		{
			byte[] f_body=g_Answer(f_ex.getRequestURI().getRawQuery(),f_keyword,f_store).getBytes(StandardCharsets.UTF_8);
			f_ex.sendResponseHeaders(200,f_body.length);
			try(OutputStream f_out=f_ex.getResponseBody())
			{
				f_out.write(f_body);
			}
		});
		f_server.start();
		return f_server;
	}
	static String g_Answer(String f_query,String f_keyword,HashMap<String,LinkedHashMap<String,String[]>> f_store)
	{
		String f_send=null;
		for(String f_part : (f_query==null?"":f_query).split("&"))
		{
			if(f_part.startsWith("Score="))
			{
				f_send=f_part.substring(6);
			}
		}
		if(f_send==null)
		{
			return "Error";
		}
		String f_marks="A&B\\C'D`E\"F/G>H#I^J{K}L<M|P%Q?R+S$T,U ";
		for(int f_i=0;f_i<f_marks.length();f_i+=2)
		{
			f_send=f_send.replace("*!"+f_marks.charAt(f_i)+"!*",f_marks.substring(f_i+1,f_i+2));
		}
		StringBuilder f_plain=new StringBuilder();
		for(int f_i=0;f_i<f_send.length();f_i++)
		{
			int f_c=f_send.charAt(f_i);
			if(f_c>=32 && f_c<=126)
			{
				int f_k=f_keyword.length()>0?f_keyword.charAt(f_i%f_keyword.length()):0;
				f_c=32+Math.floorMod(f_c-32-f_k-f_i,95);
			}
			f_plain.append((char)f_c);
		}
		// User id, name, game, version, special, a score and companion per course, then AGAW.
		String[] f_bit=bb_std_lang.split(f_plain.toString(),"{");
		int f_end=Arrays.asList(f_bit).lastIndexOf("AGAW");
		if(f_end<5 || (f_end-5)%2!=0)
		{
			return "Error";
		}
		int[] f_num=new int[f_end-5];
		try
		{
			for(int f_i=0;f_i<f_num.length;f_i++)
			{
				f_num[f_i]=Integer.parseInt(f_bit[5+f_i]);
			}
		}
		catch(NumberFormatException f_e)
		{
			return "Error";
		}
		// A score of 0 is a course with nothing recorded.
		for(int f_c=1;f_c<=f_num.length/2;f_c++)
		{
			LinkedHashMap<String,String[]> f_board=f_store.computeIfAbsent(f_bit[2]+"{"+f_c,f_k->new LinkedHashMap<String,String[]>());
			String[] f_had=f_board.get(f_bit[0]);
			if(f_num[f_c*2-2]!=0 && (f_had==null || Integer.parseInt(f_had[1])<f_num[f_c*2-2]))
			{
				f_board.put(f_bit[0],new String[]{f_bit[1],String.valueOf(f_num[f_c*2-2]),String.valueOf(f_num[f_c*2-1])});
			}
		}
		StringBuilder f_out=new StringBuilder("OnlineScores");
		for(int f_c=1;f_c<=9;f_c++)
		{
			ArrayList<String[]> f_rows=new ArrayList<String[]>(f_store.getOrDefault(f_bit[2]+"{"+f_c,new LinkedHashMap<String,String[]>()).values());
			f_rows.sort((f_a,f_b)->Integer.parseInt(f_b[1])-Integer.parseInt(f_a[1]));
			for(int f_r=0;f_r<5;f_r++)
			{
				f_out.append(f_r<f_rows.size()?"{"+(f_r+1)+"{"+String.join("{",f_rows.get(f_r)):"{{{{");
			}
			f_out.append("{").append(f_c).append("{").append(f_rows.size());
		}
		return f_out.toString();
	}
}
