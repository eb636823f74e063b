// NOIR: high-contrast black and white.
void main() {
    vec4 color = texture2D(sTexture, texCoord);
    float gray = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    gray = clamp((gray - 0.5) * 1.6 + 0.5, 0.0, 1.0);
    gl_FragColor = vec4(vec3(gray), color.a);
}
