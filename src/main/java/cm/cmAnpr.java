/*
 * Wraps one native recognizer object behind a long pointer and forwards every call to jcmanprJNI
 * with that pointer plus this wrapper. The constructors get the pointer from a native constructor;
 * the gxHandle base receives the pointer converted by cmAnpr_SWIGUpcast, while this class keeps
 * the original. The Find methods return only a boolean, and the getters take nothing but the
 * handle, so any result they report is state held inside the native object between calls. FindNext
 * takes no image, so what it searches must already be held natively from an earlier call.
 */
package cm;

import gx.gxHandle;
import gx.gxImage;
import gx.gxImageData;
import gx.gxPG4;
import gx.gxVariant;

public class cmAnpr extends gxHandle {
  /**
   * Native pointer used by every call in this class; zero once delete has run.
   */
  private long swigCPtr;

  /**
   * Keeps the pointer as given, but hands the base class the upcast one so gxHandle cleanup works
   * on its own view of the object.
   */
  public cmAnpr(long cPtr, boolean cMemoryOwn) {
    super(jcmanprJNI.cmAnpr_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(cmAnpr obj) {
    // A null wrapper maps to pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two concurrent calls, or finalize racing an explicit call, cannot both pass
   * the checks and free the object twice.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        // Ownership is cleared before the native delete, so a repeated call skips it even if
        // swigCPtr were still set.
        swigCMemOwn = false;
        jcmanprJNI.delete_cmAnpr(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The base class then releases its own pointer, whether or not this class owned the native
    // object.
    super.delete();
  }

  public cmAnpr() {
    this(jcmanprJNI.new_cmAnpr__SWIG_0(), true);
  }

  public cmAnpr(String datapath) {
    this(jcmanprJNI.new_cmAnpr__SWIG_1(datapath), true);
  }

  public cmAnpr(String datapath, String PPE) {
    this(jcmanprJNI.new_cmAnpr__SWIG_2(datapath, PPE), true);
  }

  /**
   * Passes the handle to native code but leaves swigCPtr and ownership unchanged, so a later
   * delete still runs the native delete.
   */
  public void Dispose() {
    jcmanprJNI.cmAnpr_Dispose(swigCPtr, this);
  }

  public boolean FindFirst(gxImageData data) {
    // Passing this alongside the raw pointer keeps the wrapper reachable for the length of the
    // native call, so finalize cannot free the object mid-call.
    return jcmanprJNI.cmAnpr_FindFirst__SWIG_0(swigCPtr, this, gxImageData.getCPtr(data), data);
  }

  public boolean FindFirst(gxImage im) {
    return jcmanprJNI.cmAnpr_FindFirst__SWIG_1(swigCPtr, this, gxImage.getCPtr(im), im);
  }

  public boolean FindNext() {
    return jcmanprJNI.cmAnpr_FindNext(swigCPtr, this);
  }

  public boolean FindFirstV(gxImageData data, gxVariant var) {
    return jcmanprJNI.cmAnpr_FindFirstV__SWIG_0(swigCPtr, this, gxImageData.getCPtr(data), data, gxVariant.getCPtr(var), var);
  }

  public boolean FindFirstV(gxImage im, gxVariant var) {
    return jcmanprJNI.cmAnpr_FindFirstV__SWIG_1(swigCPtr, this, gxImage.getCPtr(im), im, gxVariant.getCPtr(var), var);
  }

  public boolean FindNextV(gxVariant var) {
    return jcmanprJNI.cmAnpr_FindNextV(swigCPtr, this, gxVariant.getCPtr(var), var);
  }

  public boolean FindFirstPP(gxImageData data, boolean verify) {
    return jcmanprJNI.cmAnpr_FindFirstPP__SWIG_0(swigCPtr, this, gxImageData.getCPtr(data), data, verify);
  }

  public boolean FindFirstPP(gxImage im, boolean verify) {
    return jcmanprJNI.cmAnpr_FindFirstPP__SWIG_1(swigCPtr, this, gxImage.getCPtr(im), im, verify);
  }

  public boolean FindNextPP(boolean verify) {
    return jcmanprJNI.cmAnpr_FindNextPP(swigCPtr, this, verify);
  }

  public String GetPPEngine() {
    return jcmanprJNI.cmAnpr_GetPPEngine(swigCPtr, this);
  }

  public boolean FindEmptyAdr() {
    return jcmanprJNI.cmAnpr_FindEmptyAdr(swigCPtr, this);
  }

  public String GetText() {
    return jcmanprJNI.cmAnpr_GetText(swigCPtr, this);
  }

  public gxPG4 GetFrame() {
    long cPtr = jcmanprJNI.cmAnpr_GetFrame(swigCPtr, this);
    // The result is built with cMemoryOwn false, so deleting the returned gxPG4 never frees the
    // native frame; a zero pointer becomes null.
    return (cPtr == 0) ? null : new gxPG4(cPtr, false);
  }

  public int GetBkColor() {
    return jcmanprJNI.cmAnpr_GetBkColor(swigCPtr, this);
  }

  public int GetColor() {
    return jcmanprJNI.cmAnpr_GetColor(swigCPtr, this);
  }

  public int GetConfidence() {
    return jcmanprJNI.cmAnpr_GetConfidence(swigCPtr, this);
  }

  public int GetType() {
    return jcmanprJNI.cmAnpr_GetType(swigCPtr, this);
  }

  public int GetNTips() {
    return jcmanprJNI.cmAnpr_GetNTips(swigCPtr, this);
  }

  public cmCharacter GetTip(int index) {
    // Unlike GetFrame, the result is marked as owned, so its delete or finalize calls
    // delete_cmCharacter on the returned pointer. The index is passed to native code without any
    // Java-side check.
    return new cmCharacter(jcmanprJNI.cmAnpr_GetTip(swigCPtr, this, index), true);
  }

  public int GetNCharacters() {
    return jcmanprJNI.cmAnpr_GetNCharacters(swigCPtr, this);
  }

  public cmCharacter GetCharacter(int index) {
    return new cmCharacter(jcmanprJNI.cmAnpr_GetCharacter(swigCPtr, this, index), true);
  }

  public String[] FindEngines(int Type) {
    return jcmanprJNI.cmAnpr_FindEngines__SWIG_0(swigCPtr, this, Type);
  }

  /**
   * Same query as FindEngines(int) but through a separate native entry point that takes no type
   * argument.
   */
  public String[] FindEngines() {
    return jcmanprJNI.cmAnpr_FindEngines__SWIG_1(swigCPtr, this);
  }

  public String[] GetEngineProperties(boolean verbose) {
    return jcmanprJNI.cmAnpr_GetEngineProperties(swigCPtr, this, verbose);
  }

  public String LRText2Display(String text) {
    return jcmanprJNI.cmAnpr_LRText2Display(swigCPtr, this, text);
  }

  public String GetCountryCode(int code, int strtype) {
    return jcmanprJNI.cmAnpr_GetCountryCode(swigCPtr, this, code, strtype);
  }

}
