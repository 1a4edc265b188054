import processing.core.PApplet;
import processing.core.PImage;

/**
 * Processing sketch with two stages: the hand, then the foot. Each stage unlocks on three scalpel
 * clicks and ends when a falling piece passes y 1000.
 */
public class picerno_jacktheripper extends PApplet {
    
    //variabili per movimento delle mani
    int x =0;
    /**
     * Vertical position of the falling finger. It starts at 250 and grows by v every frame.
     */
    float y= 0;
    int k= 0;
    /**
     * Vertical position of the falling toe. It is kept apart from y so the foot stage restarts
     * from 250.
     */
    float z= 0;
    //velocità di caduta
    float v= 2.5f;
    
    //variabili per movimento bisturi
    float e= 0;
    float f= 0;
  
    //loading
    PImage sfondo, primo, bisturi, ditomonco, manomonca,hand, firstscreen, footent, footcut, footfing, fig11, thank;
    
    
    
    //variabili per lo start del gioco
    boolean start= false;
    boolean next=false;
    boolean falling= false;
    boolean pressed= false;
    boolean pressed2= false;
    boolean pressed3= false;
    //gambe
    boolean pressedfoot= false;
    boolean pressed2foot= false;
    boolean pressed3foot= false;
    boolean fallingfoot= false;

    /**
     * Images load once here. A missing file leaves its PImage null, and image() then fails at draw
     * time.
     */
    public void setup() {
        size(800, 600);
        smooth();
        noStroke();
  
    //loading
        sfondo = loadImage("0001.jpg");
        
        firstscreen= loadImage("firstscreen.png");
        
        primo = loadImage("primodito.png");
        
        bisturi = loadImage("bisturi2.png");
        
        manomonca= loadImage("primoditomonco.png");
        
        ditomonco= loadImage("ditomonco.png");
        
        footent = loadImage("foo_foot_entire.png");
        
        footcut= loadImage("foo_foot_cutted.png");
        
       footfing= loadImage("foot_finger_cut.png");
        fig11=loadImage("fig11.png");
        thank=loadImage("thank.png");
        
    //posizione iniziale
    x=175;
    y=250;
    z=250;
    
    hand=primo;
    
    
    }//setup
    
    
    
    
    
    /**
     * Each frame repaints from the background, so layer order decides what shows on top.
     */
    public void draw() {
    image(sfondo, 0, 0);
    //primo schermo
    image(firstscreen,0,0);
    //per inserire il bisturi
    if (mousePressed){
        start=true;
       
        
    }
    
    // start is never reset, so the title screen shows only until the first press.
    if(start) {
         image(sfondo, 0, 0);
         //per gestire il bisturi
        f= mouseY-30;
        e= mouseX-150;
        //per inserire le mani e metter il fondo più pulito
        image(hand, 180, 0);

        image(bisturi, e, f);
         
          
          
       //primo dito/mano monca
      if(mousePressed && mouseX>470 && mouseX<550 && mouseY>250 && mouseY<300){
          pressed= true;
          
      }//area sensibile al mouse
      
      //col secondo dito
      if(mousePressed && mouseX>250 && mouseX<300 && mouseY>250 && mouseY<300){
          pressed2=true;
          
      }
      
      //teso anche il pollice
      if(mousePressed && pressed && pressed2 && mouseX>350 && mouseX<400 && mouseY>250 && mouseY<300){
          pressed3=true;
      }
      
      if(pressed3) {
          hand=manomonca;
          falling=true;
          // v is shared by both stages and is never reset. With +0.2 per frame, the foot stage
          // starts falling already faster.
          v=v+0.2f;
      }
     
      if(falling) {
         image(ditomonco, 342, y);
         y=y+v;
     if(y>1000) {
     // Clearing the hand flags stops the hand falling. The foot stage then draws over it.
     next=true;  
     pressed=false;
     pressed2=false;
     pressed3=false;
     
     }
   }
      
      
      
      
      
      //GAMBA
      
      if(next) {
       image(sfondo, 0, 0);
        image(footent, 300, 80);
     
          image(fig11, 400, 80);
      
      
          
           image(bisturi, e, f); 
             //per operare sulla gamba 
          
          //gamba col bisturi
      if(mousePressed && mouseX>470 && mouseX<550 && mouseY>250 && mouseY<300){
          pressedfoot= true;
      }
      
      //anche col secondo
      if(mousePressed && mouseX>250 && mouseX<300 && mouseY>250 && mouseY<300){
          pressed2foot=true;
          
      }
      
      //terzo dito
      if(mousePressed && pressedfoot && pressed2foot && mouseX>350 && mouseX<400 && mouseY>250 && mouseY<300){
          pressed3foot=true;
      }
      
      //piede tagliato e dito che cade
      if(pressed3foot) {
          image(sfondo, 0, 0);
        image(footcut, 300, 80);
          image(fig11, 400, 80);
          
          fallingfoot=true;
        
          v=v+0.2f;
      
      }
      
      if(fallingfoot) {
       image (footfing, 300, z);
       z= z + v;
       
       if(z>1000) {
         //schermata finale
         image(sfondo, 0, 0);
         image(thank, 180, 100);
         
       }
      }
      
      }
      
      
      
      
    }// starts the game
    
   
  }
    
    public static void main(String _args[]) {
        PApplet.main(new String[] { "--present", "--bgcolor=#666666", "--stop-color=#cccccc", picerno_jacktheripper.class.getName() });
    }
    
}//class
