/*
 * Prints the interface name and the version constant to standard output.
 */
package cm;

public class jcmanprver {
  public static void main(String[] args) {
    System.out.println("CMANPR Java Interface\nVersion: " + jcmanprConstants.JCMANPR_VERSION);
  }
}
