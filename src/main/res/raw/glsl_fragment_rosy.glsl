// ROSY: a pink tint mixed into the picture.
void main() {
    vec4 color = texture2D(sTexture, texCoord);
    vec3 rosy = mix(color.rgb, vec3(1.0, 0.6, 0.7) * dot(color.rgb, vec3(0.299, 0.587, 0.114)) * 1.4, 0.35);
    gl_FragColor = vec4(clamp(rosy, 0.0, 1.0), color.a);
}
