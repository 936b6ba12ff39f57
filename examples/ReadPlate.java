/*
 * Loads the image file named by the first argument, then walks the engine's results with FindFirst
 * and FindNext. For each plate it prints the text, the confidence, the text and background colours
 * as six hex digits, and the four frame corners, then each character's code and confidence.
 */
import cm.cmAnpr;
import cm.cmCharacter;
import gx.gxImage;
import gx.gxPG4;

/** Reads every plate in an image file and prints what the engine found. */
public class ReadPlate {
  public static void main(String[] args) {
    gxImage image = new gxImage();
    if (!image.Load(args[0])) throw new IllegalArgumentException("cannot load " + args[0]);
    cmAnpr anpr = new cmAnpr();
    for (boolean found = anpr.FindFirst(image); found; found = anpr.FindNext()) {
      gxPG4 f = anpr.GetFrame();
      System.out.printf("%s confidence %d color %06x bkcolor %06x frame (%d,%d) (%d,%d) (%d,%d) (%d,%d)%n",
          anpr.GetText(), anpr.GetConfidence(), anpr.GetColor(), anpr.GetBkColor(),
          f.getX1(), f.getY1(), f.getX2(), f.getY2(), f.getX3(), f.getY3(), f.getX4(), f.getY4());
      for (int i = 0; i < anpr.GetNCharacters(); i++) {
        cmCharacter c = anpr.GetCharacter(i);
        System.out.printf("  %c %d%n", c.getCode(), c.getConfidence());
        // Each character from GetCharacter is released once printed, and the engine is released
        // after the loop.
        c.delete();
      }
    }
    anpr.delete();
  }
}
