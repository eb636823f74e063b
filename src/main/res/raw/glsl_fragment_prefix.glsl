#extension GL_OES_EGL_image_external : require
// Shared by every filter; the filter's own main() follows the last line.
precision mediump float;
uniform samplerExternalOES sTexture;
varying vec2 texCoord;
