import processing.core.PApplet;
import processing.core.PImage;

public class gallinaOus extends PApplet {

	/* Variables */
	int midaOuX = 20;
	int midaOuY = 27;
	boolean ouTrencat = false;
	int posicioOuX = (int) random(500);
	int posicioOuY = midaOuY / 2;
	int velocitatOu = 3;
	int posicioXP1 = 450;
	int posicioXP2 = 400;
	int posicioYP1 = 380;
	int posicioYP2 = 450;
	int marcador = 0;
	int videsP1 = 5;
	int videsP2 = 3;
	int colGir = 0;
	PImage backg, player2, ou, player1, gameOverImg, gameWinImg, anec;
	int pausa = 20;
	boolean gameOver = false;

	public void setup() {

		backg = loadImage("farm1.jpg");
		ou = loadImage("egg.png");
		player1 = loadImage("farmerLeft.png");
		gameOverImg = loadImage("gameOver.png");
		gameWinImg = loadImage("alpha.png");
	}

	public void draw() {
		// Colors de fons a negre
		background(0, 0, 0);
		// Posicio de la imatge al 0,0
		image(backg, 0, 0);
		// Color d'emplenat de blanc
		fill(255, 255, 255);
		// Nivells
		int nivell = marcador / 5;
		// Mida dels textos
		textSize(30);
		// Puntuacio
		text("Punts: " + marcador, 20, 30);

		// Vides jugadors
		text("Vides: " + videsP1, 22, 60);

		// Pinta el jugador
		image(player1, posicioXP1, posicioYP1, 100, 120);

		if (gameOver) {
			// canvis the backcolor
			background(0, 0, 0);
			image(gameOverImg, 40, 120);
			image(gameWinImg, 0, 0);
		}

		// While pausa is below 20 the egg stays frozen after a catch or break, and tiraOu keeps
		// counting it down once per frame.
		if (pausa == 20 && gameOver == false) {
			gestioNivells();
			
			
			posicioOuY += velocitatOu;
		}

		// The catch window is 20 px wide, and colGir shifts it 45 px right when the farmer faces
		// right. With posicioYP1 at 380, the egg is caught for posicioOuY from 420 to 460. A caught
		// egg keeps counting down even if the farmer moves away during the pause.
		if (posicioXP1 + 30 + colGir >= posicioOuX && posicioOuX >= posicioXP1 + 10 + colGir || pausa < 20 && !ouTrencat){
			// Jugador col·lisio
			if(posicioOuY - 40 >= posicioYP1 && posicioOuY <= posicioYP1 + 80){
				ouTrencat = false;
				tiraOu(false);
			}
		}

		// Past 460 the egg counts as broken. It stays there, so this fires every frame until pausa
		// reaches 0.
		if (posicioOuY > posicioYP1+80) {
			ouTrencat = true;
			tiraOu(true);
		}

		image(ou, posicioOuX, posicioOuY, midaOuX, midaOuY);
	}

	
	/* p1 Keys */
	public void keyPressed() {
				
		switch (keyCode) {
		// left arrow
		case LEFT:
			println(posicioXP1);
			if (posicioXP1 > -10) {
				posicioXP1 -= 10;
				player1 = loadImage("farmerLeft.png");
				colGir = 0;
			}
			break;
		// right arrow
		case RIGHT:
			println(posicioXP1);
			if (posicioXP1 < width - 20) {
				posicioXP1 += 15;
				player1 = loadImage("farmerRight.png");
				colGir = 45;
			}
			break;
		}

		switch (key) {
		// a
		case 'a':
			println("leftP2");

			break;
		// d
		case 'd':
			println("rightP2");

			break;
		// s
		case 's':
			println("downP2");
			break;
		// w
		case 'w':
			println("upP2");
			break;
		}
	}

	public void tiraOu(boolean trencat) {
		if (trencat) ou = loadImage("eggBreak.png");
		pausa--;
		println(pausa);
		// After 20 frames the egg respawns above the top edge and the result is scored once: a
		// break costs a life, a catch adds a point.
		if (pausa == 0) {
			posicioOuX = (int) random(500);
			posicioOuY = -32;
			ou = loadImage("egg.png");
			pausa = 20;
			if(videsP1 > 0 && trencat) videsP1--;
			else marcador++;
			if (videsP1 <= 0) gameOver = true;
		}
	}

	public void gestioNivells() {
		// Speed by score is 2 for 0-3, 3 for 4-9 and 4 for 10-19. A score of exactly 20 ends the
		// game with the win image.
		if (marcador < 4) {
			backg = loadImage("farm1.jpg");
			ou = loadImage("egg.png");
			velocitatOu = 2;
		}
		if (marcador >= 4 && marcador < 10) {
			backg =  loadImage("farm2.jpg");
			ou =  loadImage("egg.png");
			velocitatOu = 3;
		}
		if (marcador >= 10 && marcador < 20) {
			backg =  loadImage("farm3.jpg");
			ou =  loadImage("egg.png");
			velocitatOu = 4;
		}
		if (marcador == 20) {
			gameOver = true;
			gameWinImg = loadImage("win.jpg");
		}
	}

	public void settings() {
		size(500, 500);
	}

	static public void main(String[] passedArgs) {
		String[] appletArgs = new String[] { "gallinaOus" };
		if (passedArgs != null) {
			PApplet.main(concat(appletArgs, passedArgs));
		} else {
			PApplet.main(appletArgs);
		}
	}
}
