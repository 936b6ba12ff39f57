/* Stand-in for the native licence-plate engine and the gx SDK, which can't be had here: it
 * implements the natives of cm.jcmanprJNI and of the gx stand-ins, handing text reading to
 * Tesseract and image files to Leptonica. */
#include <jni.h>
#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <tesseract/capi.h>
#include <leptonica/allheaders.h>

#define J(t, n) JNIEXPORT t JNICALL Java_cm_jcmanprJNI_##n
#define G(t, n) JNIEXPORT t JNICALL Java_gx_##n
#define P JNIEnv *e, jclass c, jlong p, jobject o
#define A ((Anpr *)p)
#define PUSH(v, n) (v = realloc(v, ++n * sizeof *v), memset(v + n - 1, 0, sizeof *v), v + n - 1)
#define GX_EINVALIDENGINE 0x20002060
#define CME(x) (0x20003000 | x)

typedef struct { jint x1, y1, x2, y2, x3, y3, x4, y4; } PG4;
typedef struct { PG4 frame; jint bkcolor, color, code, confidence; } Chr;
typedef struct { PG4 f; char t[256]; int conf, color, bk, type, nch, ntip; Chr *ch, *tip; } Plate;
typedef struct { TessBaseAPI *ocr, *pp; char ppe[64]; PIX *img; Plate *pl; int npl, cur; } Anpr;
typedef struct { PIX *pix; } Img;
typedef struct { int n; char k[8][16], v[8][64]; } Var;

static const struct { int code; const char *s[4], *pat; } cc[] = {
  {348, {"H", "Hungary", "", ""}, "AAA999"},
  {826, {"GB", "United Kingdom", "", ""}, "AA99AAA"},
  {840, {"USA", "United States of America", "CA", "California"}, "9AAA999"},
};

static void thr(JNIEnv *e, int code) {
  char m[16];
  sprintf(m, "0x%08x", code);
  (*e)->ThrowNew(e, (*e)->FindClass(e, "java/lang/RuntimeException"), m);
}

static Anpr *eng(JNIEnv *e, jlong p) {
  if (!A->ocr) thr(e, CME(7));
  return A->ocr ? A : NULL;
}

static Plate none;
static Plate *cur(Anpr *a) { return a->cur >= 0 && a->cur < a->npl ? a->pl + a->cur : &none; }

static void clear(Anpr *a) {
  for (int i = 0; i < a->npl; i++) free(a->pl[i].ch), free(a->pl[i].tip);
  free(a->pl);
  a->pl = NULL, a->npl = a->cur = 0;
}

static void dispose(Anpr *a) {
  if (a->ocr) TessBaseAPIDelete(a->ocr);
  if (a->pp) TessBaseAPIDelete(a->pp);
  pixDestroy(&a->img);
  clear(a);
  a->ocr = a->pp = NULL;
}

static void box(TessPageIterator *it, TessPageIteratorLevel l, PG4 *f) {
  TessPageIteratorBoundingBox(it, l, &f->x1, &f->y1, &f->x3, &f->y3);
  f->x2 = f->x3, f->y2 = f->y1, f->x4 = f->x1, f->y4 = f->y3;
}

/* Mean 0xRRGGBB of the pixels darker than the frame's mean grey and of the others: the smaller
 * part is the characters (fg), the larger the background (bg). */
static void colors(PIX *im, PG4 *f, jint *fg, jint *bg) {
  long s[3][4] = {{0}}, *k;
  int r, g, b, i, x, y;
  for (i = 0; i < 2; i++)
    for (y = f->y1; y < f->y3; y++)
      for (x = f->x1; x < f->x3; x++) {
        pixGetRGBPixel(im, x, y, &r, &g, &b);
        k = i ? s[1 + ((r + g + b) * s[0][0] >= s[0][1])] : s[0];
        k[0]++, k[1] += i ? r : r + g + b, k[2] += g, k[3] += b;
      }
  for (i = 1; i < 3; i++) {
    k = s[i], r = k[0] ? (k[1] / k[0]) << 16 | (k[2] / k[0]) << 8 | k[3] / k[0] : 0;
    *((s[1][0] <= s[2][0]) == (i == 1) ? fg : bg) = r;
  }
}

static int code(const char *s) {
  const unsigned char *u = (const void *)s;
  int n = *u < 0x80 ? 0 : *u < 0xE0 ? 1 : *u < 0xF0 ? 2 : 3, c = n ? *u & 0x3F >> n : *u;
  while (n--) c = c << 6 | (*++u & 0x3F);
  return c;
}

static int match(const char *t, const char *p) {
  for (; *p && *t; p++, t++)
    if (*p == 'A' ? !isalpha((unsigned char)*t) : *p == '9' ? !isdigit((unsigned char)*t) : *p != *t) return 0;
  return !*p && !*t;
}

static void finish(Anpr *a, Plate *p) {
  colors(a->img, &p->f, &p->color, &p->bk);
  p->type = 0;
  for (int i = sizeof cc / sizeof *cc; i--;)
    if (match(p->t, cc[i].pat)) p->type = cc[i].code;
}

/* Reads what the reading engine's image or rectangle holds: into one plate, or a plate a line. */
static void rd(Anpr *a, Plate *into) {
  Plate *p = into;
  TessBaseAPIRecognize(a->ocr, NULL);
  TessResultIterator *r = TessBaseAPIGetIterator(a->ocr);
  TessPageIterator *it = TessResultIteratorGetPageIterator(r);
  if (r) do {
    char *s = TessResultIteratorGetUTF8Text(r, RIL_SYMBOL);
    if (!s) continue;
    if (!into && (!p || TessPageIteratorIsAtBeginningOf(it, RIL_TEXTLINE))) {
      p = PUSH(a->pl, a->npl);
      box(it, RIL_TEXTLINE, &p->f);
      p->conf = TessResultIteratorConfidence(r, RIL_TEXTLINE);
    }
    Chr *ch = PUSH(p->ch, p->nch), *tip;
    box(it, RIL_SYMBOL, &ch->frame);
    colors(a->img, &ch->frame, &ch->color, &ch->bkcolor);
    ch->code = code(s), ch->confidence = TessResultIteratorConfidence(r, RIL_SYMBOL);
    strncat(p->t, s, sizeof p->t - strlen(p->t) - 1);
    TessChoiceIterator *ci = TessResultIteratorGetChoiceIterator(r);
    if (ci) do {
      const char *t = TessChoiceIteratorGetUTF8Text(ci);
      if (t && strcmp(t, s))
        tip = PUSH(p->tip, p->ntip), *tip = *ch, tip->code = code(t), tip->confidence = TessChoiceIteratorConfidence(ci);
    } while (TessChoiceIteratorNext(ci));
    TessChoiceIteratorDelete(ci);
    TessDeleteText(s);
  } while (TessResultIteratorNext(r, RIL_SYMBOL));
  TessResultIteratorDelete(r);
  if (into) into->conf = TessBaseAPIMeanTextConf(a->ocr);
  for (int i = 0; i < a->npl; i++) finish(a, a->pl + i);
}

/* Moves to the next plate; with verify, frames the reading engine finds no character in are skipped. */
static int next(Anpr *a, int verify) {
  while (a->cur < a->npl && ++a->cur < a->npl) {
    Plate *p = a->pl + a->cur;
    int m = (p->f.y3 - p->f.y1) / 2, x = p->f.x1 - m, y = p->f.y1 - m, w = pixGetWidth(a->img), h = pixGetHeight(a->img);
    if (!verify || p->nch) return 1;
    x = x < 0 ? 0 : x, y = y < 0 ? 0 : y;
    TessBaseAPISetImage2(a->ocr, a->img);
    TessBaseAPISetRectangle(a->ocr, x, y, (p->f.x3 + m < w ? p->f.x3 + m : w) - x, (p->f.y3 + m < h ? p->f.y3 + m : h) - y);
    rd(a, p);
    if (p->nch) return 1;
  }
  return 0;
}

/* mode 0: read every line; 1: PP frames only; 2: PP frames, verified by reading. */
static jboolean find(JNIEnv *e, jlong p, jlong im, int mode) {
  Anpr *a = eng(e, p);
  PIX *pix = im ? ((Img *)im)->pix : NULL;
  if (!a) return 0;
  if (!pix) return thr(e, CME(2)), 0;
  clear(a);
  pixDestroy(&a->img);
  a->img = pixConvertTo32(pix);
  a->cur = -1;
  if (!mode) {
    TessBaseAPISetImage2(a->ocr, a->img);
    rd(a, NULL);
    return next(a, 0);
  }
  TessBaseAPISetImage2(a->pp, a->img);
  TessPageIterator *it = TessBaseAPIAnalyseLayout(a->pp);
  if (it) do {
    Plate *pl = PUSH(a->pl, a->npl);
    box(it, RIL_TEXTLINE, &pl->f);
    finish(a, pl);
  } while (TessPageIteratorNext(it, RIL_TEXTLINE));
  TessPageIteratorDelete(it);
  return next(a, mode == 2);
}

static int slot(Var *v, const char *k) {
  int i = 0;
  while (i < v->n && strcmp(v->k[i], k)) i++;
  return i;
}

static void put(Var *v, const char *k, const char *val) {
  int i = slot(v, k);
  if (i == v->n) v->n++;
  snprintf(v->k[i], 16, "%s", k), snprintf(v->v[i], 64, "%s", val);
}

static jboolean putv(Anpr *a, jlong var, jboolean found) {
  Plate *p = cur(a);
  PG4 *f = &p->f;
  char b[64];
  if (!found) return 0;
  put((Var *)var, "text", p->t);
  sprintf(b, "%d", p->type), put((Var *)var, "type", b);
  sprintf(b, "%d", p->conf), put((Var *)var, "confidence", b);
  sprintf(b, "%d", p->color), put((Var *)var, "color", b);
  sprintf(b, "%d", p->bk), put((Var *)var, "bkcolor", b);
  sprintf(b, "%d,%d,%d,%d,%d,%d,%d,%d", f->x1, f->y1, f->x2, f->y2, f->x3, f->y3, f->x4, f->y4);
  put((Var *)var, "frame", b);
  return 1;
}

static jobjectArray strings(JNIEnv *e, char **v, int n) {
  jobjectArray r = (*e)->NewObjectArray(e, n, (*e)->FindClass(e, "java/lang/String"), NULL);
  for (int i = 0; i < n; i++) (*e)->SetObjectArrayElement(e, r, i, (*e)->NewStringUTF(e, v[i]));
  return r;
}

static jlong make(JNIEnv *e, jstring dp, jstring pe) {
  Anpr *a = calloc(1, sizeof *a);
  const char *d = dp ? (*e)->GetStringUTFChars(e, dp, NULL) : NULL;
  const char *q = pe ? (*e)->GetStringUTFChars(e, pe, NULL) : "eng";
  snprintf(a->ppe, sizeof a->ppe, "%s", q);
  a->ocr = TessBaseAPICreate(), a->pp = TessBaseAPICreate();
  int err = TessBaseAPIInit3(a->ocr, d, "eng") ? CME(0) : TessBaseAPIInit3(a->pp, d, q) ? GX_EINVALIDENGINE : 0;
  if (d) (*e)->ReleaseStringUTFChars(e, dp, d);
  if (pe) (*e)->ReleaseStringUTFChars(e, pe, q);
  if (err) return dispose(a), free(a), thr(e, err), 0;
  TessBaseAPISetPageSegMode(a->ocr, PSM_SINGLE_BLOCK);
  TessBaseAPISetPageSegMode(a->pp, PSM_SINGLE_BLOCK);
  TessBaseAPISetVariable(a->ocr, "lstm_choice_mode", "2");
  return (jlong)a;
}

J(jlong, new_1cmAnpr_1_1SWIG_10)(JNIEnv *e, jclass c) { return make(e, NULL, NULL); }
J(jlong, new_1cmAnpr_1_1SWIG_11)(JNIEnv *e, jclass c, jstring d) { return make(e, d, NULL); }
J(jlong, new_1cmAnpr_1_1SWIG_12)(JNIEnv *e, jclass c, jstring d, jstring q) { return make(e, d, q); }
J(void, delete_1cmAnpr)(JNIEnv *e, jclass c, jlong p) { dispose(A), free(A); }
J(void, cmAnpr_1Dispose)(P) { dispose(A); }
J(jlong, cmAnpr_1SWIGUpcast)(JNIEnv *e, jclass c, jlong p) { return p; }
/* The gxImageData (SWIG_0) and gxImage (SWIG_1) overloads share one image struct. */
#define FIRST(n) \
  J(jboolean, cmAnpr_1FindFirst_1_1SWIG_1##n)(P, jlong im, jobject io) { return find(e, p, im, 0); } \
  J(jboolean, cmAnpr_1FindFirstV_1_1SWIG_1##n)(P, jlong im, jobject io, jlong v, jobject vo) { return putv(A, v, find(e, p, im, 0)); } \
  J(jboolean, cmAnpr_1FindFirstPP_1_1SWIG_1##n)(P, jlong im, jobject io, jboolean verify) { return find(e, p, im, 1 + verify); }
FIRST(0) FIRST(1)
J(jboolean, cmAnpr_1FindNext)(P) { return eng(e, p) && next(A, 0); }
J(jboolean, cmAnpr_1FindNextV)(P, jlong v, jobject vo) { return putv(A, v, eng(e, p) && next(A, 0)); }
J(jboolean, cmAnpr_1FindNextPP)(P, jboolean verify) { return eng(e, p) && next(A, verify); }
J(jstring, cmAnpr_1GetPPEngine)(P) { return (*e)->NewStringUTF(e, A->ppe); }
J(jstring, cmAnpr_1GetText)(P) { return (*e)->NewStringUTF(e, cur(A)->t); }
J(jlong, cmAnpr_1GetFrame)(P) { return cur(A) == &none ? 0 : (jlong)&cur(A)->f; }
#define GET(n, f) J(jint, cmAnpr_1Get##n)(P) { return cur(A)->f; }
GET(BkColor, bk) GET(Color, color) GET(Confidence, conf) GET(Type, type) GET(NCharacters, nch) GET(NTips, ntip)

static jlong copy(JNIEnv *e, Chr *v, int n, int i) {
  Chr *r = i >= 0 && i < n ? malloc(sizeof *r) : NULL;
  if (!r) return thr(e, CME(9)), 0;
  return *r = v[i], (jlong)r;
}

J(jlong, cmAnpr_1GetCharacter)(P, jint i) { return copy(e, cur(A)->ch, cur(A)->nch, i); }
J(jlong, cmAnpr_1GetTip)(P, jint i) { return copy(e, cur(A)->tip, cur(A)->ntip, i); }

/* The empty ADR plate: an orange area in whose bounding box no plate of the last find lies. */
J(jboolean, cmAnpr_1FindEmptyAdr)(P) {
  PIX *im = A->img;
  int x0 = 1 << 30, y0 = 1 << 30, x1 = -1, y1 = -1, x, y, r, g, b, i;
  if (!im) return thr(e, CME(2)), 0;
  for (y = 0; y < (int)pixGetHeight(im); y++)
    for (x = 0; x < (int)pixGetWidth(im); x++) {
      pixGetRGBPixel(im, x, y, &r, &g, &b);
      if (r > 205 && abs(g - 140) < 50 && b < 60)
        x0 = x < x0 ? x : x0, y0 = y < y0 ? y : y0, x1 = x > x1 ? x : x1, y1 = y > y1 ? y : y1;
    }
  for (i = 0; i < A->npl && x1 >= 0; i++) {
    PG4 f = A->pl[i].f;
    x = (f.x1 + f.x3) / 2, y = (f.y1 + f.y3) / 2;
    if (x >= x0 && x <= x1 && y >= y0 && y <= y1) return 0;
  }
  return x1 >= 0;
}

static jobjectArray engines(JNIEnv *e, jlong p, int type) {
  char **v, **l, *k[64];
  int n = 0;
  if (!eng(e, p)) return NULL;
  if (type > 1) return thr(e, GX_EINVALIDENGINE), NULL;
  l = TessBaseAPIGetAvailableLanguagesAsVector(A->ocr);
  for (v = l; *v && n < 64; v++)
    if (type < 0 || (strcmp(*v, "osd") == 0) == type) k[n++] = *v;
  jobjectArray r = strings(e, k, n);
  TessDeleteTextArray(l);
  return r;
}

J(jobjectArray, cmAnpr_1FindEngines_1_1SWIG_10)(P, jint type) { return type < 0 ? thr(e, GX_EINVALIDENGINE), NULL : engines(e, p, type); }
J(jobjectArray, cmAnpr_1FindEngines_1_1SWIG_11)(P) { return engines(e, p, -1); }

J(jobjectArray, cmAnpr_1GetEngineProperties)(P, jboolean verbose) {
  char b[5][512], *v[5] = {b[0], b[1], b[2], b[3], b[4]}, **l, **i;
  if (!eng(e, p)) return NULL;
  sprintf(b[0], "datapath=%.400s", TessBaseAPIGetDatapath(A->ocr));
  sprintf(b[1], "engine=eng");
  sprintf(b[2], "ppengine=%s", A->ppe);
  sprintf(b[3], "version=%s", TessVersion());
  strcpy(b[4], "engines=");
  for (i = l = TessBaseAPIGetAvailableLanguagesAsVector(A->ocr); *i && strlen(b[4]) < 400; i++)
    strcat(strcat(b[4], *i), i[1] ? "," : "");
  TessDeleteTextArray(l);
  return strings(e, v, verbose ? 5 : 3);
}

/* Display order: each run of right-to-left letters (U+0590 to U+08FF) reversed, all else kept. */
J(jstring, cmAnpr_1LRText2Display)(P, jstring s) {
  jsize n = (*e)->GetStringLength(e, s), i, j, k;
  jchar *u = malloc(n * sizeof *u + 1), t;
  (*e)->GetStringRegion(e, s, 0, n, u);
  for (i = 0; i < n; i = j + 1) {
    for (j = i; j < n && u[j] >= 0x590 && u[j] <= 0x8FF; j++);
    for (k = j; i < --k; i++) t = u[i], u[i] = u[k], u[k] = t;
  }
  jstring r = (*e)->NewString(e, u, n);
  free(u);
  return r;
}

J(jstring, cmAnpr_1GetCountryCode)(P, jint code, jint type) {
  for (int i = 0; i < (int)(sizeof cc / sizeof *cc); i++)
    if (cc[i].code == code && type >= 0 && type < 4) return (*e)->NewStringUTF(e, cc[i].s[type]);
  return thr(e, CME(9)), NULL;
}

#define FIELD(f) \
  J(void, cmCharacter_1##f##_1set)(P, jint v) { ((Chr *)p)->f = v; } \
  J(jint, cmCharacter_1##f##_1get)(P) { return ((Chr *)p)->f; }
FIELD(bkcolor) FIELD(color) FIELD(code) FIELD(confidence)
J(void, cmCharacter_1frame_1set)(P, jlong f, jobject fo) { ((Chr *)p)->frame = *(PG4 *)f; }
J(jlong, cmCharacter_1frame_1get)(P) { return (jlong) & ((Chr *)p)->frame; }
J(jlong, new_1cmCharacter)(JNIEnv *e, jclass c) { return (jlong)calloc(1, sizeof(Chr)); }
J(void, delete_1cmCharacter)(JNIEnv *e, jclass c, jlong p) { free((void *)p); }

G(jlong, gxImage_create)(JNIEnv *e, jclass c) { return (jlong)calloc(1, sizeof(Img)); }
G(jboolean, gxImage_load)(JNIEnv *e, jclass c, jlong p, jstring f) {
  const char *s = (*e)->GetStringUTFChars(e, f, NULL);
  PIX *x = pixRead(s);
  (*e)->ReleaseStringUTFChars(e, f, s);
  if (x) pixDestroy(&((Img *)p)->pix), ((Img *)p)->pix = x;
  return x != NULL;
}
G(jlong, gxImageData_create)(JNIEnv *e, jclass c, jint w, jint h, jbyteArray rgb) {
  Img *im = calloc(1, sizeof *im);
  jbyte *d = (*e)->GetByteArrayElements(e, rgb, NULL);
  im->pix = pixCreate(w, h, 32);
  for (int i = 0; i < w * h; i++)
    pixSetRGBPixel(im->pix, i % w, i / w, (l_uint8)d[3 * i], (l_uint8)d[3 * i + 1], (l_uint8)d[3 * i + 2]);
  (*e)->ReleaseByteArrayElements(e, rgb, d, JNI_ABORT);
  return (jlong)im;
}
G(jint, gxPG4_get)(JNIEnv *e, jclass c, jlong p, jint i) { return ((jint *)p)[i]; }
G(jlong, gxVariant_create)(JNIEnv *e, jclass c) { return (jlong)calloc(1, sizeof(Var)); }
G(jstring, gxVariant_get)(JNIEnv *e, jclass c, jlong p, jstring k) {
  const char *s = (*e)->GetStringUTFChars(e, k, NULL);
  Var *v = (Var *)p;
  int i = slot(v, s);
  (*e)->ReleaseStringUTFChars(e, k, s);
  return i < v->n ? (*e)->NewStringUTF(e, v->v[i]) : NULL;
}
