/*
 * Collects integer codes and a version string shared by the package; each error code sets the
 * group bit 0x20000000 and adds its own low value.
 */
package cm;

public interface jcmanprConstants {
  public final static int GX_CALL_GROUP_CMANPR = 0x20000000;
  /**
   * Example: 0x20000000 | 0x2060 gives 0x20002060.
   */
  public final static int GX_EINVALIDENGINE = (GX_CALL_GROUP_CMANPR | 0x2060);
  public final static int CME_DATAFILE_NOT_FOUND = (GX_CALL_GROUP_CMANPR | 0x3000);
  public final static int CME_DATAFILE_CORRUPTED = (GX_CALL_GROUP_CMANPR | 0x3001);
  /**
   * Example: 0x20000000 | 0x3002 gives 0x20003002; the codes through CME_GXSD step by one from
   * 0x3000, then CME_UNHANDLED uses 0x300f.
   */
  public final static int CME_NO_IMAGE = (GX_CALL_GROUP_CMANPR | 0x3002);
  public final static int CME_UNKNOWN_PROPERTY = (GX_CALL_GROUP_CMANPR | 0x3003);
  public final static int CME_HWKEY_OPEN = (GX_CALL_GROUP_CMANPR | 0x3004);
  public final static int CME_HWKEY_LOCK = (GX_CALL_GROUP_CMANPR | 0x3005);
  public final static int CME_HWKEY_IO = (GX_CALL_GROUP_CMANPR | 0x3006);
  public final static int CME_ENGINE = (GX_CALL_GROUP_CMANPR | 0x3007);
  public final static int CME_BUFFERFULL = (GX_CALL_GROUP_CMANPR | 0x3008);
  public final static int CME_INVAL = (GX_CALL_GROUP_CMANPR | 0x3009);
  public final static int CME_NOMEM = (GX_CALL_GROUP_CMANPR | 0x300a);
  public final static int CME_INVIMG = (GX_CALL_GROUP_CMANPR | 0x300b);
  public final static int CME_GXSD = (GX_CALL_GROUP_CMANPR | 0x300c);
  public final static int CME_UNHANDLED = (GX_CALL_GROUP_CMANPR | 0x300f);
  /**
   * Four consecutive plain values 0 to 3 without the group bit.
   */
  public final static int CCT_COUNTRY_SHORT = 0;
  public final static int CCT_COUNTRY_LONG = 1;
  public final static int CCT_STATE_SHORT = 2;
  public final static int CCT_STATE_LONG = 3;
  /**
   * Printed by jcmanprver.main.
   */
  public final static String JCMANPR_VERSION = "7.2.7.4";
}
