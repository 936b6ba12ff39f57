/*
 * Wraps a native record with frame, bkcolor, color, code and confidence fields, each read or
 * written through its own jcmanprJNI get/set pair on the stored pointer. Having no base class, it
 * frees the native record itself in delete when it owns it.
 */
package cm;

import gx.gxPG4;

public class cmCharacter {
  private long swigCPtr;
  /**
   * True when this wrapper must free the native record; the no-argument constructor and
   * cmAnpr.GetTip and GetCharacter set it.
   */
  protected boolean swigCMemOwn;

  public cmCharacter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(cmCharacter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        // Cleared before the native delete so a second delete, including the one from finalize,
        // does nothing.
        swigCMemOwn = false;
        jcmanprJNI.delete_cmCharacter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFrame(gxPG4 value) {
    // Passes the frame's native pointer along with the wrapper, which keeps the wrapper reachable
    // during the call.
    jcmanprJNI.cmCharacter_frame_set(swigCPtr, this, gxPG4.getCPtr(value), value);
  }

  public gxPG4 getFrame() {
    long cPtr = jcmanprJNI.cmCharacter_frame_get(swigCPtr, this);
    // The returned gxPG4 does not own its memory; zero from native yields null.
    return (cPtr == 0) ? null : new gxPG4(cPtr, false);
  }

  public void setBkcolor(int value) {
    jcmanprJNI.cmCharacter_bkcolor_set(swigCPtr, this, value);
  }

  public int getBkcolor() {
    return jcmanprJNI.cmCharacter_bkcolor_get(swigCPtr, this);
  }

  public void setColor(int value) {
    jcmanprJNI.cmCharacter_color_set(swigCPtr, this, value);
  }

  public int getColor() {
    return jcmanprJNI.cmCharacter_color_get(swigCPtr, this);
  }

  public void setCode(int value) {
    jcmanprJNI.cmCharacter_code_set(swigCPtr, this, value);
  }

  public int getCode() {
    return jcmanprJNI.cmCharacter_code_get(swigCPtr, this);
  }

  public void setConfidence(int value) {
    jcmanprJNI.cmCharacter_confidence_set(swigCPtr, this, value);
  }

  public int getConfidence() {
    return jcmanprJNI.cmCharacter_confidence_get(swigCPtr, this);
  }

  public cmCharacter() {
    this(jcmanprJNI.new_cmCharacter(), true);
  }

}
