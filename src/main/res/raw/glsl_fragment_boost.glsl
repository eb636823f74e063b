// BOOST: more saturation and contrast.
void main() {
    vec4 color = texture2D(sTexture, texCoord);
    float gray = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    vec3 saturated = mix(vec3(gray), color.rgb, 1.5);
    vec3 boosted = (saturated - 0.5) * 1.2 + 0.5;
    gl_FragColor = vec4(clamp(boosted, 0.0, 1.0), color.a);
}
