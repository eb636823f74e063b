// Stand-in for support.annotation.ReturnHint, an internal annotation of Sceneform (not served) that
// the copied com.google.ar.sceneform.utilities.FlatBufferUtils puts on a method.
package support.annotation;

/** Marks a method whose return value callers are meant to use. */
public @interface ReturnHint {}
