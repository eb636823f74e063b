// NONE: the camera picture as it is.
void main() {
    gl_FragColor = texture2D(sTexture, texCoord);
}
