// FORTY_FIVE: faded sepia, like an old print.
void main() {
    vec4 color = texture2D(sTexture, texCoord);
    vec3 sepia = vec3(
        dot(color.rgb, vec3(0.393, 0.769, 0.189)),
        dot(color.rgb, vec3(0.349, 0.686, 0.168)),
        dot(color.rgb, vec3(0.272, 0.534, 0.131)));
    vec3 faded = mix(color.rgb, sepia, 0.8) * 0.9 + 0.05;
    gl_FragColor = vec4(clamp(faded, 0.0, 1.0), color.a);
}
