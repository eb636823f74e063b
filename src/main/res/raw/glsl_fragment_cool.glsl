// COOL: blue raised, red lowered.
void main() {
    vec4 color = texture2D(sTexture, texCoord);
    vec3 cool = color.rgb * vec3(0.85, 1.0, 1.15);
    gl_FragColor = vec4(clamp(cool, 0.0, 1.0), color.a);
}
