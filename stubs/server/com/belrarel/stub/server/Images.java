/*
 * Part of the stand-in for the app's own backend server: the PNGs it draws (image codes and the
 * placeholder pictures its seeded addresses name). Digits are drawn as strokes, so no font is
 * needed and headless runs work.
 */
package com.belrarel.stub.server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

class Images {

	static {
		if (System.getProperty("java.awt.headless") == null) {
			System.setProperty("java.awt.headless", "true");
		}
	}

	/** Segments a..g of each digit, seven-segment style. */
	private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

	/** A 120x48 PNG showing the code's digits over a few noise lines. */
	static byte[] captcha(String code, Random random) throws IOException {
		int w = 120, h = 48;
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(new Color(240, 244, 248));
		g.fillRect(0, 0, w, h);
		for (int i = 0; i < 6; i++) {
			g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
			g.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h));
		}
		g.setStroke(new BasicStroke(3f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		int step = w / (code.length() + 1);
		for (int i = 0; i < code.length(); i++) {
			g.setColor(new Color(20 + random.nextInt(80), 40 + random.nextInt(80), 120 + random.nextInt(100)));
			drawDigit(g, code.charAt(i) - '0', step / 2 + i * step + 4, 8 + random.nextInt(6), 16, 28);
		}
		g.dispose();
		return png(img);
	}

	private static void drawDigit(Graphics2D g, int d, int x, int y, int dw, int dh) {
		if (d < 0 || d > 9) {
			return;
		}
		int s = SEGMENTS[d];
		int m = y + dh / 2, b = y + dh, r = x + dw;
		if ((s & 0x01) != 0) g.drawLine(x, y, r, y);
		if ((s & 0x02) != 0) g.drawLine(r, y, r, m);
		if ((s & 0x04) != 0) g.drawLine(r, m, r, b);
		if ((s & 0x08) != 0) g.drawLine(x, b, r, b);
		if ((s & 0x10) != 0) g.drawLine(x, m, x, b);
		if ((s & 0x20) != 0) g.drawLine(x, y, x, m);
		if ((s & 0x40) != 0) g.drawLine(x, m, r, m);
	}

	/** A plain picture whose colour comes from the name, sized by a "WxH" in the name if any. */
	static byte[] placeholder(String name) throws IOException {
		int w = 320, h = 160;
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{2,4})x(\\d{2,4})").matcher(name);
		if (m.find()) {
			w = Math.min(2048, Integer.parseInt(m.group(1)));
			h = Math.min(2048, Integer.parseInt(m.group(2)));
		}
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		int hash = name.hashCode();
		g.setColor(new Color(128 + (hash & 0x7F), 128 + ((hash >> 8) & 0x7F), 128 + ((hash >> 16) & 0x7F)));
		g.fillRect(0, 0, w, h);
		g.setColor(Color.WHITE);
		g.drawRect(2, 2, w - 5, h - 5);
		g.dispose();
		return png(img);
	}

	private static byte[] png(BufferedImage img) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
