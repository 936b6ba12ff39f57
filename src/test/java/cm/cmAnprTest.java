/*
 * Exercises cmAnpr end to end on plates drawn in memory. The draw method paints grey or orange
 * rectangles with dark text, and pixels packs them into RGB bytes, so the same picture can come
 * from a PNG file or from raw data. Each test uses a fresh engine from the anpr field and calls
 * FindFirst before reading results. Engine errors are expected as RuntimeExceptions whose message
 * is the error code in hex, which the fails method checks.
 */
package cm;

import static cm.jcmanprConstants.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import gx.*;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class cmAnprTest {
  /**
   * The top plate is ABC123 and, 100 rows lower, XY12ZZZ; the tests expect them back in that
   * order.
   */
  static final BufferedImage TWO = draw("ABC123", "XY12ZZZ");
  final cmAnpr anpr = new cmAnpr();

  /** Plates one above the other: dark text on light grey, or on ADR orange after a "#". */
  static BufferedImage draw(String... plates) {
    // Each plate gets a 100-row band, and plate i's rectangle spans x 40 to 340 and y 20+100i to
    // 80+100i, so a second plate sits at y 120 to 180.
    BufferedImage im = new BufferedImage(400, 100 * plates.length, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = im.createGraphics();
    g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 40));
    for (int i = 0; i < plates.length; i++) {
      // A leading # only picks the orange background and is stripped before drawing, so draw("#")
      // yields an empty orange plate.
      g.setColor(plates[i].startsWith("#") ? new Color(255, 140, 0) : new Color(240, 240, 240));
      g.fillRect(40, 20 + 100 * i, 300, 60);
      g.setColor(new Color(20, 20, 20));
      g.drawString(plates[i].replace("#", ""), 60, 65 + 100 * i);
    }
    return im;
  }

  static gxImageData pixels(BufferedImage im) {
    byte[] rgb = new byte[im.getWidth() * im.getHeight() * 3];
    // Byte i takes channel i%3 of pixel i/3, shifting by 16, 8 or 0 for red, green or blue; for
    // i=4 that is the green of pixel (1,0), and the byte cast keeps the low eight bits.
    for (int i = 0; i < rgb.length; i++) rgb[i] = (byte) (im.getRGB(i / 3 % im.getWidth(), i / 3 / im.getWidth()) >> 16 - i % 3 * 8);
    return new gxImageData(im.getWidth(), im.getHeight(), rgb);
  }

  static void fails(int code, ThrowingRunnable r) {
    assertEquals(String.format("0x%08x", code), assertThrows(RuntimeException.class, r).getMessage());
  }

  @Test
  public void printsVersion() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out));
    jcmanprver.main(null);
    assertTrue(out.toString().contains("Version: " + JCMANPR_VERSION));
  }

  @Test
  public void readsPlatesInOrderFromFileAndPixels() throws Exception {
    File f = File.createTempFile("plate", ".png");
    ImageIO.write(TWO, "png", f);
    gxImage image = new gxImage();
    assertTrue(image.Load(f.getPath()) && anpr.FindFirst(image));
    assertEquals("ABC123", anpr.GetText());
    // These bounds match the first rectangle, which is drawn at y 20 to 80.
    assertTrue(anpr.GetFrame().getY1() > 20 && anpr.GetFrame().getY3() < 80 && anpr.GetConfidence() > 50);
    // The text is drawn at 0x141414 and the background at 0xf0f0f0.
    assertTrue(anpr.GetColor() < 0x303030 && anpr.GetBkColor() > 0xe0e0e0);
    assertTrue(anpr.FindNext());
    assertEquals("XY12ZZZ", anpr.GetText());
    assertFalse(anpr.FindNext());
    assertTrue(anpr.FindFirst(pixels(TWO)));
    assertEquals("ABC123", anpr.GetText());
    // draw("") is a grey plate with no text, so nothing is found and the frame becomes null.
    assertFalse(anpr.FindFirst(pixels(draw(""))));
    assertNull(anpr.GetFrame());
  }

  @Test
  public void givesCharactersAndTips() {
    anpr.FindFirst(pixels(TWO));
    assertEquals(6, anpr.GetNCharacters());
    cmCharacter c = anpr.GetCharacter(1), t = anpr.GetTip(0);
    assertTrue(c.getCode() == 'B' && c.getConfidence() > 50 && c.getFrame().getX1() > anpr.GetFrame().getX1());
    for (int i = 0; i < 6; i++) {
      c = anpr.GetCharacter(i);
      // A tip at a character's left edge must offer a different code from that character.
      if (c.getFrame().getX1() == t.getFrame().getX1()) assertNotEquals(c.getCode(), t.getCode());
    }
    // An index equal to the count is one past the end and gives CME_INVAL.
    fails(CME_INVAL, () -> anpr.GetCharacter(6));
    fails(CME_INVAL, () -> anpr.GetTip(anpr.GetNTips()));
  }

  @Test
  public void characterIsAValue() {
    cmCharacter a = new cmCharacter(), b = new cmCharacter();
    assertEquals(0, a.getCode());
    a.setCode('Q');
    a.setConfidence(77);
    a.setColor(1);
    a.setBkcolor(2);
    assertEquals(asList((int) 'Q', 77, 1, 2), asList(a.getCode(), a.getConfidence(), a.getColor(), a.getBkcolor()));
    anpr.FindFirst(pixels(TWO));
    b.setFrame(anpr.GetFrame());
    assertEquals(anpr.GetFrame().getY3(), b.getFrame().getY3());
    a.delete();
    a.delete();
  }

  @Test
  public void reportsErrorsAndDisposes() {
    fails(CME_DATAFILE_NOT_FOUND, () -> new cmAnpr("/nonexistent"));
    fails(GX_EINVALIDENGINE, () -> new cmAnpr(null, "nope"));
    fails(CME_NO_IMAGE, () -> anpr.FindFirst(new gxImage()));
    fails(CME_NO_IMAGE, () -> anpr.FindEmptyAdr());
    // FindNext with no successful FindFirst reports false rather than failing.
    assertFalse(anpr.FindNext());
    anpr.Dispose();
    // After Dispose every search fails with CME_ENGINE, yet delete still works twice.
    fails(CME_ENGINE, () -> anpr.FindFirst(pixels(TWO)));
    anpr.delete();
    anpr.delete();
  }

  @Test
  public void findsIntoVariant() {
    gxVariant v = new gxVariant();
    assertTrue(anpr.FindFirstV(pixels(TWO), v));
    assertEquals(asList("ABC123", "348"), asList(v.GetValue("text"), v.GetValue("type")));
    assertTrue(v.GetValue("frame").startsWith(anpr.GetFrame().getX1() + "," + anpr.GetFrame().getY1() + ","));
    assertTrue(anpr.FindNextV(v));
    assertEquals("XY12ZZZ", v.GetValue("text"));
    assertNull(v.GetValue("none"));
  }

  @Test
  public void findsPlatePositions() {
    cmAnpr pp = new cmAnpr(null, "osd");
    assertEquals("osd", pp.GetPPEngine());
    // With false only positions are found, so the text stays empty; with true the text is read as
    // well.
    assertTrue(pp.FindFirstPP(pixels(TWO), false));
    assertEquals("", pp.GetText());
    assertTrue(pp.GetFrame().getY1() < 100 && pp.FindNextPP(false) && pp.GetFrame().getY1() > 100);
    assertFalse(pp.FindNextPP(false));
    assertTrue(pp.FindFirstPP(pixels(TWO), true));
    assertEquals("ABC123", pp.GetText());
    assertTrue(pp.FindNextPP(true));
    assertEquals("XY12ZZZ", pp.GetText());
  }

  @Test
  public void findsEmptyAdrPlate() {
    // The result is true only for the orange plate without text; an orange plate with text, or no
    // orange plate, gives false.
    anpr.FindFirst(pixels(draw("ABC123", "#")));
    assertTrue(anpr.FindEmptyAdr());
    anpr.FindFirst(pixels(draw("#33 1203")));
    assertFalse(anpr.FindEmptyAdr());
    anpr.FindFirst(pixels(TWO));
    assertFalse(anpr.FindEmptyAdr());
  }

  @Test
  public void listsEnginesAndProperties() {
    assertTrue(asList(anpr.FindEngines()).containsAll(asList("eng", "osd")));
    // Argument 1 lists only osd, 0 leaves it out, and 2 is rejected.
    assertEquals(asList("osd"), asList(anpr.FindEngines(1)));
    assertFalse(asList(anpr.FindEngines(0)).contains("osd"));
    fails(GX_EINVALIDENGINE, () -> anpr.FindEngines(2));
    assertTrue(asList(anpr.GetEngineProperties(false)).containsAll(asList("engine=eng", "ppengine=eng")));
    // Properties come as key=value strings, and with true exactly five are listed.
    assertEquals(5, anpr.GetEngineProperties(true).length);
  }

  @Test
  public void turnsRightToLeftRunsForDisplay() {
    // The three-letter Hebrew run is reversed, while the Latin letters, the digits and the
    // trailing single letter keep their order.
    assertEquals("AB \u05d2\u05d1\u05d0 12\u05d3", anpr.LRText2Display("AB \u05d0\u05d1\u05d2 12\u05d3"));
  }

  @Test
  public void givesCountryStringsForType() {
    anpr.FindFirst(pixels(TWO));
    int type = anpr.GetType();
    assertEquals(asList("H", "Hungary", ""), asList(anpr.GetCountryCode(type, CCT_COUNTRY_SHORT),
        anpr.GetCountryCode(type, CCT_COUNTRY_LONG), anpr.GetCountryCode(type, CCT_STATE_LONG)));
    // Type 840 with the short-state kind gives CA; type 1 with kind 0, or kind 4 for a valid type,
    // is rejected.
    assertEquals("CA", anpr.GetCountryCode(840, CCT_STATE_SHORT));
    fails(CME_INVAL, () -> anpr.GetCountryCode(1, 0));
    fails(CME_INVAL, () -> anpr.GetCountryCode(type, 4));
  }
}
