/*
 * Tests open the gallinaOus sketch in a real window and stop its draw loop, so each test steps
 * frames by hand, then checks game fields and screen pixels. A screen pixel is checked against the
 * top-left pixel of an image file to show that image was drawn there. Key presses are posted as
 * events while System.out is captured, so tests can also check what the key handler prints.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;

import processing.core.PApplet;
import processing.event.KeyEvent;

// Cada prova obre el joc en una finestra, com main, i el fa avançar fotograma a fotograma.
public class gallinaOusTest {

	/**
	 * JUnit builds a new instance of this class for each test, so each test starts with a new
	 * game.
	 */
	gallinaOus joc = new gallinaOus();

	@Before
	public void obre() throws Exception {
		// runSketch starts the sketch on its own thread; waiting for frameCount 2 ensures setup
		// and at least one draw have run.
		PApplet.runSketch(new String[] { "gallinaOus" }, joc);
		while (joc.frameCount < 2) Thread.sleep(5);
		// With the loop stopped, frames advance only through redraw; the pause gives a frame
		// already under way time to end.
		joc.noLoop();
		Thread.sleep(100);
	}

	void fotogrames(int n) {
		// f holds frameCount before each request, and the loop spins until the sketch thread moves
		// past it, so exactly n more frames run, e.g. from frame 5 with n = 2 it waits for 6, then
		// 7.
		for (int f = joc.frameCount; n-- > 0; f++) {
			joc.redraw();
			while (joc.frameCount == f) Thread.yield();
		}
	}

	int color(String imatge) {
		return joc.loadImage(imatge).get(0, 0);
	}

	void ou(int x, int y) {
		joc.posicioOuX = x;
		joc.posicioOuY = y;
	}

	// Prem una tecla com la finestra i torna el que s'escriu a la consola
	String tecla(int key, int keyCode) {
		ByteArrayOutputStream consola = new ByteArrayOutputStream();
		PrintStream abans = System.out;
		System.setOut(new PrintStream(consola));
		// With the loop stopped, Processing handles a posted event at once on this thread, so its
		// printout lands in the buffer before System.out is restored.
		joc.postEvent(new KeyEvent(null, 0, KeyEvent.PRESS, 0, (char) key, keyCode));
		System.setOut(abans);
		return consola.toString().trim();
	}

	@Test
	public void comença() {
		assertEquals(500, joc.width);
		assertEquals(500, joc.height);
		assertEquals(0, joc.marcador);
		assertEquals(5, joc.videsP1);
		assertEquals(color("farm1.jpg"), joc.get(250, 250));
		assertEquals(color("farmerLeft.png"), joc.get(450, 380));
		assertEquals(color("egg.png"), joc.get(joc.posicioOuX, joc.posicioOuY + 13));
		// Textos blancs de punts i vides
		int files = 0;
		// -1 is opaque white; bit 1 marks a white pixel on row 20, bit 2 on row 50, so 3 needs
		// both.
		for (int x = 20; x < 120; x++) files |= (joc.get(x, 20) == -1 ? 1 : 0) | (joc.get(x, 50) == -1 ? 2 : 0);
		assertEquals(3, files);
	}

	@Test
	public void mouGranger() {
		// The printed value is the position before the move: right moves 15, left moves 10.
		assertEquals("450", tecla(PApplet.CODED, PApplet.RIGHT));
		assertEquals(465, joc.posicioXP1);
		assertEquals(45, joc.colGir);
		fotogrames(1);
		assertEquals(color("farmerRight.png"), joc.get(465, 380));
		assertEquals("465", tecla(PApplet.CODED, PApplet.LEFT));
		assertEquals(455, joc.posicioXP1);
		assertEquals(0, joc.colGir);
		// S'atura als costats
		joc.posicioXP1 = 480;
		tecla(PApplet.CODED, PApplet.RIGHT);
		assertEquals(480, joc.posicioXP1);
		joc.posicioXP1 = -10;
		tecla(PApplet.CODED, PApplet.LEFT);
		assertEquals(-10, joc.posicioXP1);
	}

	@Test
	public void agafaOu() {
		joc.posicioXP1 = 200;
		tecla(PApplet.CODED, PApplet.RIGHT);
		// Mirant a la dreta, agafa els ous de x 270 a 290
		ou(269, 418);
		fotogrames(1);
		assertEquals(20, joc.pausa);
		ou(290, 418);
		fotogrames(1);
		assertEquals(19, joc.pausa);
		// L'ou queda quiet 20 fotogrames, encara que el granger es mogui
		tecla(PApplet.CODED, PApplet.LEFT);
		// After 18 more frames pausa has not run out; the next frame scores and puts the egg back
		// at -32.
		fotogrames(18);
		assertEquals(420, joc.posicioOuY);
		assertEquals(0, joc.marcador);
		fotogrames(1);
		assertEquals(1, joc.marcador);
		assertEquals(-32, joc.posicioOuY);
	}

	@Test
	public void perdOu() {
		ou(0, 460);
		fotogrames(1);
		assertEquals(color("eggBreak.png"), joc.get(0, 462));
		fotogrames(18);
		assertEquals(5, joc.videsP1);
		fotogrames(1);
		assertEquals(4, joc.videsP1);
		assertEquals(-32, joc.posicioOuY);
		// Sense vides surt la pantalla final i l'ou s'atura
		joc.videsP1 = 1;
		ou(0, 460);
		fotogrames(21);
		assertEquals(0, joc.videsP1);
		// 0xff000000 is opaque black.
		assertEquals(0xff000000, joc.get(250, 50));
		assertEquals(color("gameOver.png"), joc.get(250, 180));
		assertEquals(-32, joc.posicioOuY);
	}

	@Test
	public void nivells() {
		int[] punts = { 3, 4, 9, 10, 19 };
		int[] velocitats = { 2, 3, 3, 4, 4 };
		String[] fons = { "farm1.jpg", "farm2.jpg", "farm2.jpg", "farm3.jpg", "farm3.jpg" };
		for (int i = 0; i < punts.length; i++) {
			joc.marcador = punts[i];
			ou(0, 100);
			// Two frames let the new score reach both the speed and the drawn background.
			fotogrames(2);
			assertEquals(velocitats[i], joc.velocitatOu);
			assertEquals(color(fons[i]), joc.get(250, 250));
		}
		assertFalse(joc.gameOver);
		joc.marcador = 20;
		fotogrames(2);
		assertEquals(color("win.jpg"), joc.get(250, 180));
	}

	@Test
	public void teclesP2() {
		assertEquals("upP2", tecla('w', 87));
		assertEquals("leftP2", tecla('a', 65));
		assertEquals("downP2", tecla('s', 83));
		assertEquals("rightP2", tecla('d', 68));
	}
}
