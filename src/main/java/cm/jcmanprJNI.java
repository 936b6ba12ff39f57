/*
 * Declares every native entry point the wrapper classes call and loads the library that supplies
 * them. Instance operations take the raw pointer first and the owning Java wrapper second;
 * functions returning long hand back native pointers that cmAnpr and cmCharacter wrap. new_
 * functions allocate native objects and delete_ functions free them, so each pointer from a new_
 * call must reach exactly one delete_ call, which the wrappers' ownership flags arrange.
 */
package cm;

import gx.gxImage;
import gx.gxImageData;
import gx.gxPG4;
import gx.gxVariant;

public class jcmanprJNI {
	static { System.loadLibrary("jcmanpr"); }
	/**
	 * The second pointer is the frame's native address; its wrapper is passed too so it stays
	 * reachable during the call.
	 */
	public final static native void cmCharacter_frame_set(long jarg1, cmCharacter jarg1_, long jarg2, gxPG4 jarg2_);
	public final static native long cmCharacter_frame_get(long jarg1, cmCharacter jarg1_);
	public final static native void cmCharacter_bkcolor_set(long jarg1, cmCharacter jarg1_, int jarg2);
	public final static native int cmCharacter_bkcolor_get(long jarg1, cmCharacter jarg1_);
	public final static native void cmCharacter_color_set(long jarg1, cmCharacter jarg1_, int jarg2);
	public final static native int cmCharacter_color_get(long jarg1, cmCharacter jarg1_);
	public final static native void cmCharacter_code_set(long jarg1, cmCharacter jarg1_, int jarg2);
	public final static native int cmCharacter_code_get(long jarg1, cmCharacter jarg1_);
	public final static native void cmCharacter_confidence_set(long jarg1, cmCharacter jarg1_, int jarg2);
	public final static native int cmCharacter_confidence_get(long jarg1, cmCharacter jarg1_);
	/**
	 * Returns a pointer to a new native record that cmCharacter's no-argument constructor takes
	 * ownership of.
	 */
	public final static native long new_cmCharacter();
	public final static native void delete_cmCharacter(long jarg1);
	public final static native long new_cmAnpr__SWIG_0();
	public final static native long new_cmAnpr__SWIG_1(String jarg1);
	public final static native long new_cmAnpr__SWIG_2(String jarg1, String jarg2);
	/**
	 * Takes only the pointer, not the wrapper, since cmAnpr.delete calls it after clearing its
	 * ownership flag.
	 */
	public final static native void delete_cmAnpr(long jarg1);
	public final static native void cmAnpr_Dispose(long jarg1, cmAnpr jarg1_);
	public final static native boolean cmAnpr_FindFirst__SWIG_0(long jarg1, cmAnpr jarg1_, long jarg2, gxImageData jarg2_);
	public final static native boolean cmAnpr_FindFirst__SWIG_1(long jarg1, cmAnpr jarg1_, long jarg2, gxImage jarg2_);
	public final static native boolean cmAnpr_FindNext(long jarg1, cmAnpr jarg1_);
	public final static native boolean cmAnpr_FindFirstV__SWIG_0(long jarg1, cmAnpr jarg1_, long jarg2, gxImageData jarg2_, long jarg3, gxVariant jarg3_);
	public final static native boolean cmAnpr_FindFirstV__SWIG_1(long jarg1, cmAnpr jarg1_, long jarg2, gxImage jarg2_, long jarg3, gxVariant jarg3_);
	public final static native boolean cmAnpr_FindNextV(long jarg1, cmAnpr jarg1_, long jarg2, gxVariant jarg2_);
	public final static native boolean cmAnpr_FindFirstPP__SWIG_0(long jarg1, cmAnpr jarg1_, long jarg2, gxImageData jarg2_, boolean jarg3);
	public final static native boolean cmAnpr_FindFirstPP__SWIG_1(long jarg1, cmAnpr jarg1_, long jarg2, gxImage jarg2_, boolean jarg3);
	public final static native boolean cmAnpr_FindNextPP(long jarg1, cmAnpr jarg1_, boolean jarg2);
	public final static native String cmAnpr_GetPPEngine(long jarg1, cmAnpr jarg1_);
	public final static native boolean cmAnpr_FindEmptyAdr(long jarg1, cmAnpr jarg1_);
	public final static native String cmAnpr_GetText(long jarg1, cmAnpr jarg1_);
	/**
	 * Returns a native pointer, or zero, that cmAnpr.GetFrame wraps without ownership.
	 */
	public final static native long cmAnpr_GetFrame(long jarg1, cmAnpr jarg1_);
	public final static native int cmAnpr_GetBkColor(long jarg1, cmAnpr jarg1_);
	public final static native int cmAnpr_GetColor(long jarg1, cmAnpr jarg1_);
	public final static native int cmAnpr_GetConfidence(long jarg1, cmAnpr jarg1_);
	public final static native int cmAnpr_GetType(long jarg1, cmAnpr jarg1_);
	public final static native int cmAnpr_GetNTips(long jarg1, cmAnpr jarg1_);
	/**
	 * Returns a native pointer that cmAnpr.GetTip wraps with ownership; GetCharacter below behaves
	 * the same way.
	 */
	public final static native long cmAnpr_GetTip(long jarg1, cmAnpr jarg1_, int jarg2);
	public final static native int cmAnpr_GetNCharacters(long jarg1, cmAnpr jarg1_);
	public final static native long cmAnpr_GetCharacter(long jarg1, cmAnpr jarg1_, int jarg2);
	public final static native String[] cmAnpr_FindEngines__SWIG_0(long jarg1, cmAnpr jarg1_, int jarg2);
	public final static native String[] cmAnpr_FindEngines__SWIG_1(long jarg1, cmAnpr jarg1_);
	public final static native String[] cmAnpr_GetEngineProperties(long jarg1, cmAnpr jarg1_, boolean jarg2);
	public final static native String cmAnpr_LRText2Display(long jarg1, cmAnpr jarg1_, String jarg2);
	public final static native String cmAnpr_GetCountryCode(long jarg1, cmAnpr jarg1_, int jarg2, int jarg3);
	/**
	 * Converts a cmAnpr pointer to the pointer value the gxHandle base class is given; called
	 * before the object's own pointer is stored.
	 */
	public final static native long cmAnpr_SWIGUpcast(long jarg1);
}
