// Engine stand-in: the engine's graphics module, drawing with Java2D on an offscreen image that
// the host shows. The art files are missing: no file is loaded, and each image frame is drawn as
// a blank placeholder, the outline of its rectangle in the current colour.
package com.RenveRex.ThwackityPuttz;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

class bb_graphics
{
	static class c_Image
	{
		String m_path="";
		int m_width=0;
		int m_height=0;
	}
	static final Font g_font=new Font(Font.SANS_SERIF,Font.BOLD,32);
	static BufferedImage g_screen=null;
	static Graphics2D g_canvas=null;
	static Color g_color=Color.WHITE;
	static float g_alpha=1.0f;
	/**
	 * Makes the offscreen image f_width by f_height; the host calls it when the window is sized.
	 */
	static int g_Resize(int f_width,int f_height)
	{
		g_screen=new BufferedImage(Math.max(1,f_width),Math.max(1,f_height),BufferedImage.TYPE_INT_RGB);
		g_canvas=g_screen.createGraphics();
		g_canvas.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g_canvas.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g_canvas.setFont(g_font);
		g_canvas.setStroke(new BasicStroke(1.0f));
		return 0;
	}
	static
	{
		g_Resize(800,480);
	}
	static int g_Clamp(float f_v)
	{
		return Math.max(0,Math.min(255,Math.round(f_v)));
	}
	static int g_Paint()
	{
		g_canvas.setColor(new Color(g_color.getRed(),g_color.getGreen(),g_color.getBlue(),g_Clamp(g_alpha*255.0f)));
		return 0;
	}
	public static int g_Cls(float f_r,float f_g,float f_b)
	{
		g_canvas.setTransform(new AffineTransform());
		g_canvas.setColor(new Color(g_Clamp(f_r),g_Clamp(f_g),g_Clamp(f_b)));
		g_canvas.fillRect(0,0,g_screen.getWidth(),g_screen.getHeight());
		return 0;
	}
	public static int g_SetColor(float f_r,float f_g,float f_b)
	{
		g_color=new Color(g_Clamp(f_r),g_Clamp(f_g),g_Clamp(f_b));
		return 0;
	}
	public static int g_SetAlpha(float f_alpha)
	{
		g_alpha=Math.max(0.0f,Math.min(1.0f,f_alpha));
		return 0;
	}
	public static int g_DrawRect(float f_x,float f_y,float f_w,float f_h)
	{
		g_Paint();
		g_canvas.fill(new Rectangle2D.Float(f_x,f_y,f_w,f_h));
		return 0;
	}
	public static int g_DrawOval(float f_x,float f_y,float f_w,float f_h)
	{
		g_Paint();
		g_canvas.fill(new Ellipse2D.Float(f_x,f_y,f_w,f_h));
		return 0;
	}
	/**
	 * Fills the polygon whose corners are the x,y pairs of f_verts.
	 */
	public static int g_DrawPoly(float[] f_verts)
	{
		Path2D.Float f_path=new Path2D.Float();
		f_path.moveTo(f_verts[0],f_verts[1]);
		for(int f_i=2;f_i<f_verts.length;f_i+=2)
		{
			f_path.lineTo(f_verts[f_i],f_verts[f_i+1]);
		}
		f_path.closePath();
		g_Paint();
		g_canvas.fill(f_path);
		return 0;
	}
	/**
	 * Draws frame f_frame of f_image centred on f_x,f_y, turned f_rot degrees and scaled: as the
	 * art is missing, the outline of the frame's rectangle.
	 */
	public static int g_DrawImage(c_Image f_image,float f_x,float f_y,float f_rot,float f_sx,float f_sy,int f_frame)
	{
		AffineTransform f_keep=g_canvas.getTransform();
		g_canvas.translate(f_x,f_y);
		g_canvas.rotate(-Math.toRadians(f_rot));
		g_canvas.scale(f_sx,f_sy);
		g_Paint();
		// Always centred on f_x,f_y, where the engine places an image by its handle, the top-left
		// corner unless set otherwise; f_frame is unused.
		g_canvas.draw(new Rectangle2D.Float(-f_image.m_width/2.0f,-f_image.m_height/2.0f,f_image.m_width,f_image.m_height));
		g_canvas.setTransform(f_keep);
		return 0;
	}
	/**
	 * Draws f_text with its top left corner at f_x,f_y, scaled by f_sx,f_sy.
	 */
	public static int g_DrawText(String f_text,float f_x,float f_y,float f_sx,float f_sy)
	{
		AffineTransform f_keep=g_canvas.getTransform();
		g_canvas.translate(f_x,f_y);
		g_canvas.scale(f_sx,f_sy);
		g_Paint();
		g_canvas.drawString(f_text,0,g_canvas.getFontMetrics().getAscent());
		g_canvas.setTransform(f_keep);
		return 0;
	}
	public static float g_TextWidth(String f_text)
	{
		// Measured in the fixed 32-point AWT font, not the engine's image font, so text sizes
		// differ from the engine's.
		return g_canvas.getFontMetrics().stringWidth(f_text);
	}
	public static float g_TextHeight()
	{
		return g_canvas.getFontMetrics().getHeight();
	}
	public static c_Image g_LoadImage(String f_path,int f_frameWidth,int f_frameHeight,int f_frames)
	{
		// Always returns an image, where the engine's LoadImage gives null for a file it cannot
		// load; f_frames is ignored.
		c_Image f_image=new c_Image();
		f_image.m_path=f_path;
		f_image.m_width=f_frameWidth;
		f_image.m_height=f_frameHeight;
		return f_image;
	}
}
