// WARM: a soft vertical blur over one texel above and below, with red and yellow raised.
uniform float textureHeight;

void main() {
    vec2 offset = vec2(0.0, 1.0 / textureHeight);
    vec4 color = texture2D(sTexture, texCoord) * 0.5
        + texture2D(sTexture, texCoord - offset) * 0.25
        + texture2D(sTexture, texCoord + offset) * 0.25;
    vec3 warm = color.rgb * vec3(1.1, 1.02, 0.85);
    gl_FragColor = vec4(clamp(warm, 0.0, 1.0), color.a);
}
