/*
 * Holds a fixed catalog of 3D model entries and flat texture entries, each tagged with a category
 * object, and builds preset combinations out of them by id. The models and textures lists are
 * read-only lists built once, when the object is first used. combinations is built after them: it
 * passes lists of id strings to selectByIds, which filters both lists and hands the matches to a
 * CompositeContainer. Nothing here changes after initialization, so every reader sees the same
 * entries in the same order. Ids are the only link between a preset and its parts, so changing an
 * id quietly drops that part from every preset that names it.
 */
package app.asset

import org.json.JSONObject

/**
 * Kotlin runs an object's property initializers in textual order on first access, so the order of
 * declarations here is a rule, not a style choice. combinations has to stay below models and
 * textures, because selectByIds reads both lists. If combinations were moved above them,
 * selectByIds would run while those fields are still null, and initialization would fail with a
 * NullPointerException. After that the object could not be used at all. New properties that depend
 * on the catalog must likewise be declared after the lists they read.
 */
object MaskCatalog {
/**
 * Each entry takes, by position, an .sfb model file, a category object, an icon file, a boolean,
 * an optional map, a second boolean and an optional explicit id. Map keys are JSONObject strings
 * carrying "index" and "parameter", and some also carry roughness 0 and reflectance 1; values are
 * texture paths. One file can appear several times with different maps: hat7.sfb has nine variants
 * with ids hat7 through hat7_8, and mask26.sfb has three. Butterfly files appear under both
 * Butterflies (first boolean true) and ButterfliesType (false). List order is the order in which
 * selectByIds returns models.
 */
val models = listOf(
    ModelRenderable2("hypnotic0.sfb", GlassesType, "ic_m_hypnotic0.png", true),
    ModelRenderable2("glasses52.sfb", GlassesType, "ic_m_glasses52.png"),
    ModelRenderable2("glasses51.sfb", GlassesType, "ic_m_glasses51.png", false, null, false, "glasses51"),
    ModelRenderable2("glasses50.sfb", GlassesType, "ic_m_glasses50.png", false, null, false, "id_model_glasses50"),
    ModelRenderable2("glasses49.sfb", GlassesType, "ic_m_glasses49.png"),
    ModelRenderable2("glasses48.sfb", GlassesType, "ic_m_glasses48.png"),
    ModelRenderable2("glasses47.sfb", GlassesType, "ic_m_glasses47.png"),
    ModelRenderable2("glasses46.sfb", GlassesType, "ic_m_glasses46.png", false, null, false, "glasses46"),
    ModelRenderable2("glasses45.sfb", GlassesType, "ic_m_glasses45.png"),
    ModelRenderable2("glasses44.sfb", GlassesType, "ic_m_glasses44.png"),
    ModelRenderable2("glasses43.sfb", GlassesType, "ic_m_glasses43.png"),
    ModelRenderable2("glasses42.sfb", GlassesType, "ic_m_glasses42.png"),
    ModelRenderable2("glasses41.sfb", GlassesType, "ic_m_glasses41.png"),
    ModelRenderable2("glasses40.sfb", GlassesType, "ic_m_glasses40.png"),
    ModelRenderable2("glasses39.sfb", GlassesType, "ic_m_glasses39.png"),
    ModelRenderable2("glasses38.sfb", GlassesType, "ic_m_glasses38.png"),
    ModelRenderable2("glasses37.sfb", GlassesType, "ic_m_glasses37.png"),
    ModelRenderable2("glasses36.sfb", GlassesType, "ic_m_glasses36.png"),
    ModelRenderable2("glasses35.sfb", GlassesType, "ic_m_glasses35.png"),
    ModelRenderable2("glasses34.sfb", GlassesType, "ic_m_glasses34.png", false, null, false, "glasses34"),
    ModelRenderable2("glasses33.sfb", GlassesType, "ic_m_glasses33.png", false, null, false, "glasses33"),
    ModelRenderable2("glasses32.sfb", GlassesType, "ic_m_glasses32.png"),
    ModelRenderable2("glasses31.sfb", GlassesType, "ic_m_glasses31.png"),
    ModelRenderable2("glasses30.sfb", GlassesType, "ic_m_glasses30.png"),
    ModelRenderable2("glasses29.sfb", GlassesType, "ic_m_glasses29.png"),
    ModelRenderable2("glasses28.sfb", GlassesType, "ic_m_glasses28.png"),
    ModelRenderable2("glasses27.sfb", GlassesType, "ic_m_glasses27.png"),
    ModelRenderable2("glasses26.sfb", GlassesType, "ic_m_glasses26.png"),
    ModelRenderable2("glasses25.sfb", GlassesType, "ic_m_glasses25.png", false, null, false, "glasses25"),
    ModelRenderable2("glasses24.sfb", GlassesType, "ic_m_glasses24.png", false, null, false, "glasses24"),
    ModelRenderable2("glasses23.sfb", GlassesType, "ic_m_glasses23.png"),
    ModelRenderable2("glasses22.sfb", GlassesType, "ic_m_glasses22.png"),
    ModelRenderable2("glasses21.sfb", GlassesType, "ic_m_glasses21.png"),
    ModelRenderable2("glasses20.sfb", GlassesType, "ic_m_glasses20.png"),
    ModelRenderable2("glasses19.sfb", GlassesType, "ic_m_glasses19.png"),
    ModelRenderable2("glasses18.sfb", GlassesType, "ic_m_glasses18.png", false, null, false, "glasses18"),
    ModelRenderable2("glasses17.sfb", GlassesType, "ic_m_glasses17.png"),
    ModelRenderable2("glasses16.sfb", GlassesType, "ic_m_glasses16.png"),
    ModelRenderable2("glasses15.sfb", GlassesType, "ic_m_glasses15.png", false, null, false, "glasses15"),
    ModelRenderable2("glasses14.sfb", GlassesType, "ic_m_glasses14.png"),
    ModelRenderable2("glasses13.sfb", GlassesType, "ic_m_glasses13.png", false, null, false, "glasses13"),
    ModelRenderable2("glasses12.sfb", GlassesType, "ic_m_glasses12.png"),
    ModelRenderable2("glasses11.sfb", GlassesType, "ic_m_glasses11.png"),
    ModelRenderable2("glasses10.sfb", GlassesType, "ic_m_glasses10.png"),
    ModelRenderable2("glasses9.sfb", GlassesType, "ic_m_glasses9.png"),
    ModelRenderable2("glasses8.sfb", GlassesType, "ic_m_glasses8.png"),
    ModelRenderable2("glasses7.sfb", GlassesType, "ic_m_glasses7.png"),
    ModelRenderable2("glasses6.sfb", GlassesType, "ic_m_glasses6.png"),
    ModelRenderable2("glasses5.sfb", GlassesType, "ic_m_glasses5.png", true, null, false, "glasses5"),
    ModelRenderable2("glasses4.sfb", GlassesType, "ic_m_glasses4.png"),
    ModelRenderable2("glasses3.sfb", GlassesType, "ic_m_glasses3.png"),
    ModelRenderable2("glasses2.sfb", GlassesType, "ic_m_glasses2.png", false, null, false, "glasses2"),
    ModelRenderable2("glasses1.sfb", GlassesType, "ic_m_glasses1.png"),
    ModelRenderable2("glasses0.sfb", GlassesType, "ic_m_glasses0.png"),
    ModelRenderable2("monarch_crown.sfb", CrownType, "ic_m_monarch.png"),
    ModelRenderable2("crown3.sfb", CrownType, "ic_m_crown.png"),
    ModelRenderable2("dragoncrown.sfb", CrownType, "ic_m_dragoncrown.png"),
    ModelRenderable2("tiarax.sfb", CrownType, "ic_m_tiarax.png", false, null, false, "tiarax"),
    ModelRenderable2("Tiara_T-6.sfb", CrownType, "ic_m_tiara.png", false, null, false, "CrownModel_0"),
    ModelRenderable2("K7.sfb", CrownType, "ic_m_k7.png"),
    ModelRenderable2("wreath10.sfb", CrownType, "ic_m_wreath10.png", false, null, false, "wreath10"),
    ModelRenderable2("wreath14.sfb", CrownType, "ic_m_wreath14.png"),
    ModelRenderable2("wreath15.sfb", WreathType, "ic_m_wreath15.png", false, null, false, "wreath15"),
    ModelRenderable2("wreath98.sfb", WreathType, "ic_m_wreath3.png", true, null, false, "wreath98"),
    ModelRenderable2("wreath3.sfb", WreathType, "ic_m_wreath3.png", false, null, false, "HatModel_3"),
    ModelRenderable2("hat12.sfb", WreathType, "ic_m_hat12.png"),
    ModelRenderable2("wreath0.sfb", WreathType, "ic_m_wreath0.png"),
    ModelRenderable2("wreath1.sfb", WreathType, "ic_m_wreath1.png"),
    ModelRenderable2("wreath13.sfb", WreathType, "ic_m_wreath13.png", false, null, false, "wreath13"),
    ModelRenderable2("wreath12.sfb", WreathType, "ic_m_wreath12.png"),
    ModelRenderable2("wreath11.sfb", WreathType, "ic_m_wreath11.png"),
    ModelRenderable2("wreath9.sfb", WreathType, "ic_m_wreath9.png", false, null, false, "wreath9"),
    ModelRenderable2("hat5.sfb", WreathType, "ic_m_hat5.png", false, null, false, "HatModel_5"),
    ModelRenderable2("hat11.sfb", ScaryType, "ic_m_hat11.png"),
    ModelRenderable2("mask10.sfb", ScaryType, "ic_m_mask10.png", false, null, false, "mask10"),
    ModelRenderable2("mask7.sfb", ScaryType, "ic_m_mask7.png"),
    ModelRenderable2("mask72.sfb", ScaryType, "ic_m_mask72.png"),
    ModelRenderable2("mask76.sfb", ScaryType, "ic_m_mask76.png"),
    ModelRenderable2("mask80.sfb", ScaryType, "ic_m_mask80.png"),
    ModelRenderable2("mask81.sfb", ScaryType, "ic_m_mask81.png"),
    ModelRenderable2("mask102.sfb", ScaryType, "ic_m_mask102.png"),
    ModelRenderable2("hat35.sfb", Animals, "ic_m_hat35.png", false, null, false, "hat35"),
    ModelRenderable2("hat14.sfb", Animals, "ic_m_hat14.png", false, null, false, "horns"),
    ModelRenderable2("hat3.sfb", Animals, "ic_m_hat3.png", false, null, false, "HatModel_2"),
    ModelRenderable2("mask65.sfb", Animals, "ic_m_mask65.png"),
    ModelRenderable2("mask61.sfb", Animals, "ic_m_mask61.png", false, null, false, "id_model_mask61"),
    ModelRenderable2("mask60.sfb", Animals, "ic_m_mask60.png"),
    ModelRenderable2("mask57.sfb", Animals, "ic_m_mask57.png"),
    ModelRenderable2("mask49.sfb", Animals, "ic_m_mask49.png"),
    ModelRenderable2("mask44.sfb", Animals, "ic_m_mask44.png"),
    ModelRenderable2("hat28.sfb", Animals, "ic_m_hat28.png"),
    ModelRenderable2("mask108.sfb", HeaddressType, "ic_m_mask108.png"),
    ModelRenderable2("mask104.sfb", HeaddressType, "ic_m_mask104.png"),
    ModelRenderable2("hat34.sfb", HeaddressType, "ic_m_hat34.png", false, null, false, "id_model_hat34"),
    ModelRenderable2("hat30.sfb", HeaddressType, "ic_m_hat30.png"),
    ModelRenderable2("hat18.sfb", HeaddressType, "ic_m_hat18.png"),
    ModelRenderable2("hat17.sfb", HeaddressType, "ic_m_hat17.png"),
    ModelRenderable2("hat9.sfb", HeaddressType, "ic_m_hat9.png", false, null, false, "HatModel_9"),
    ModelRenderable2("hat10.sfb", HeaddressType, "ic_m_hat10.png", false, null, false, "hat10"),
    ModelRenderable2("hat15.sfb", HeaddressType, "ic_m_hat15.png", false, null, false, "bow-knot"),
    ModelRenderable2("hat13.sfb", HeaddressType, "ic_m_hat13.png", false, null, false, "ears"),
    ModelRenderable2("hat8.sfb", HeaddressType, "ic_m_hat8.png", false, null, false, "hat8"),
    ModelRenderable2("hat6.sfb", HeaddressType, "ic_m_hat6.png", false, null, false, "HatModel_6"),
    ModelRenderable2("hat1.sfb", HeaddressType, "ic_m_hat1.png"),
    ModelRenderable2("hat0.sfb", HeaddressType, "ic_m_hat0.png", false, null, false, "HatModel_1"),
    ModelRenderable2("capitan.sfb", HeaddressType, "ic_m_captainhat.png"),
    ModelRenderable2("hat4.sfb", HeaddressType, "ic_m_hat4.png"),
    ModelRenderable2("mask88.sfb", HistoricalType, "ic_m_mask88.png", true, null, false, "id_model_mask88"),
    ModelRenderable2("mask79.sfb", HistoricalType, "ic_m_mask79.png", true),
    ModelRenderable2("mask83.sfb", HistoricalType, "ic_m_mask83.png"),
    ModelRenderable2("hat27.sfb", HistoricalType, "ic_m_hat27.png", false, null, false, "id_model_hat27"),
    ModelRenderable2("hat16.sfb", HistoricalType, "ic_m_hat16.png", false, null, false, "HatModel_16"),
    ModelRenderable2("mask14.sfb", HistoricalType, "ic_m_mask14.png", false, null, false, "mask14"),
    ModelRenderable2("mask11.sfb", HistoricalType, "ic_m_mask11.png", false, null, false, "mask11"),
    ModelRenderable2("mask8.sfb", HistoricalType, "ic_m_mask8.png"),
    ModelRenderable2("mask5.sfb", HistoricalType, "ic_m_mask5.png"),
    ModelRenderable2("hat38.sfb", HistoricalType, "ic_m_hat38.png"),
    ModelRenderable2("mask9.sfb", HistoricalType, "ic_m_mask9.png"),
    ModelRenderable2("mask16.sfb", HistoricalType, "ic_m_mask16.png", false, null, false, "mask16"),
    ModelRenderable2("mask97.sfb", HistoricalType, "ic_m_mask94.png"),
    ModelRenderable2("wreath4.sfb", HoopType, "ic_m_wreath4.png", false, null, false, "HatModel_4"),
    ModelRenderable2("hat19.sfb", HoopType, "ic_m_hat19.png", false, null, false, "id_model_hat19"),
    ModelRenderable2("hat22.sfb", HoopType, "ic_m_hat22.png"),
    ModelRenderable2("hat21.sfb", HoopType, "ic_m_hat21.png"),
    ModelRenderable2("ears0.sfb", HoopType, "ic_m_ears0.png", false, null, false, "ears0"),
    ModelRenderable2("wreath7.sfb", HoopType, "ic_m_wreath7.png", false, null, false, "id_model_wreath7"),
    ModelRenderable2("wreath5.sfb", HoopType, "ic_m_wreath5.png"),
    ModelRenderable2("wreath2.sfb", HoopType, "ic_m_wreath2.png", false, null, false, "wreath2"),
    ModelRenderable2("hat46.sfb", SteampunkType, "ic_m_hat46.png", true),
    ModelRenderable2("mask67.sfb", SteampunkType, "ic_m_mask67.png"),
    ModelRenderable2("mask62.sfb", SteampunkType, "ic_m_mask62.png"),
    ModelRenderable2("hat42.sfb", SteampunkType, "ic_m_mask42.png"),
    ModelRenderable2("mask48.sfb", SteampunkType, "ic_m_mask48.png", true),
    ModelRenderable2("mask41.sfb", SteampunkType, "ic_m_mask41.png", true),
    ModelRenderable2("mask39.sfb", SteampunkType, "ic_m_mask39.png", true),
    ModelRenderable2("hat2.sfb", TurbanType, "ic_m_hat2.png"),
    ModelRenderable2(
        "hat7.sfb",
        TurbanType,
        "ic_m_hat7.png",
        false,
        mapOf(
            JSONObject()
                .put("index", 0)
                .put("parameter", "baseColor")
                .toString() to "turban/model_64_img2.png"
        ),
        false,
        "hat7"
    ),
    ModelRenderable2(
        "hat7.sfb",
        TurbanType,
        "ic_m_hat7_1.png",
        false,
        mapOf(
            JSONObject()
                .put("index", 0)
                .put("parameter", "baseColor").toString() to "turban/model_64_img1.png",
        ),
        false,
        "hat7_1"
    ),
    ModelRenderable2("hat7.sfb", TurbanType, "ic_m_hat7_2.png", false, mapOf(
        JSONObject().put("index", 0)
            .put("parameter", "baseColor")
            .toString() to "turban/5.png"
        ), false,
        "hat7_2"
    ),
    ModelRenderable2("hat7.sfb", TurbanType, "ic_m_hat7_3.png", false,
        mapOf(
            JSONObject().put("index", 0)
                .put("parameter", "baseColor").toString() to "turban/9.png",
        ), false,
        "hat7_3"
    ),
    ModelRenderable2("hat7.sfb", TurbanType, "ic_m_hat7_4.png", false, mapOf(
            JSONObject().put("index", 0)
                .put("parameter", "baseColor")
                .toString() to "turban/10.png"
        ), false,
        "hat7_4"
    ),
    ModelRenderable2(
        "hat7.sfb",
        TurbanType,
        "ic_m_hat7_5.png",
        false,
        mapOf(JSONObject().put("index", 0).put("parameter", "baseColor").toString() to "turban/1.jpg"),
        false,
        "hat7_5"
    ),
    ModelRenderable2(
        "hat7.sfb",
        TurbanType,
        "ic_m_hat7_6.png",
        false,
        mapOf(JSONObject().put("index", 0).put("parameter", "baseColor").toString() to "turban/2.jpg"),
        false,
        "hat7_6"
    ),
    ModelRenderable2(
        "hat7.sfb",
        TurbanType,
        "ic_m_hat7_7.png",
        false,
        mapOf(JSONObject().put("index", 0).put("parameter", "baseColor").toString() to "turban/4.jpg"),
        false,
        "hat7_7"
    ),
    ModelRenderable2(
        "hat7.sfb",
        TurbanType,
        "ic_m_hat7_8.png",
        false,
        mapOf(JSONObject().put("index", 0).put("parameter", "baseColor").toString() to "turban/11.jpg"),
        false,
        "hat7_8"
    ),
    ModelRenderable2(
        "butterfly13.sfb",
        Butterflies,
        "ic_m_butterfly13_2.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_0.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_0.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly16.sfb",
        Butterflies,
        "ic_m_butterfly16_7.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_0.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_0.jpg",
            JSONObject().put("index", 2).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_0.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_0.jpg"
        ),
        false,
        "butterfly16"
    ),
    ModelRenderable2(
        "butterfly5.sfb",
        Butterflies,
        "ic_m_butterfly5_8.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_0.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_0.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_0.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_0.jpg"
        ),
        false,
        "butterfly5"
    ),
    ModelRenderable2(
        "butterfly1.sfb",
        Butterflies,
        "ic_m_butterfly1_1.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_0.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_0.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_0.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse2_0.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly7.sfb",
        Butterflies,
        "ic_m_butterfly7.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_0.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_0.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly8.sfb",
        Butterflies,
        "ic_m_butterfly8_7.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_0.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_0.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly10.sfb",
        Butterflies,
        "ic_m_butterfly10_6.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_0.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_0.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly5.sfb",
        Butterflies,
        "ic_m_butterfly5.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_7.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_7.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_7.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_7.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly1.sfb",
        Butterflies,
        "ic_m_butterfly1_6.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_7.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_7.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_7.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse2_7.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly13.sfb",
        Butterflies,
        "ic_m_butterfly13_7.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_6.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_6.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly8.sfb",
        Butterflies,
        "ic_m_butterfly8_6.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_6.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_6.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly7.sfb",
        Butterflies,
        "ic_m_butterfly7_7.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_6.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_6.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly10.sfb",
        Butterflies,
        "ic_m_butterfly10_7.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_6.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_6.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly16.sfb",
        Butterflies,
        "ic_m_butterfly16_6.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_6.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_6.jpg",
            JSONObject().put("index", 2).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_6.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_6.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly5.sfb",
        Butterflies,
        "ic_m_butterfly5_3.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_6.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_6.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_6.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_6.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly16.sfb",
        Butterflies,
        "ic_m_butterfly16_5.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_5.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_5.jpg",
            JSONObject().put("index", 2).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_5.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_5.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly5.sfb",
        Butterflies,
        "ic_m_butterfly5_4.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_5.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_5.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_5.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_5.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly1.sfb",
        Butterflies,
        "ic_m_butterfly1_4.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_5.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_5.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_5.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse2_5.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly1.sfb",
        Butterflies,
        "ic_m_butterfly1_8.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_6.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_6.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_6.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse2_6.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly7.sfb",
        Butterflies,
        "ic_m_butterfly7_6.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_5.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_5.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly13.sfb",
        Butterflies,
        "ic_m_butterfly13_6.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_5.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_5.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly8.sfb",
        Butterflies,
        "ic_m_butterfly8_5.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_5.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_5.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly10.sfb",
        Butterflies,
        "ic_m_butterfly10_5.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_5.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_5.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly7.sfb",
        Butterflies,
        "ic_m_butterfly7_5.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_4.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_4.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly13.sfb",
        Butterflies,
        "ic_m_butterfly13_5.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_4.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_4.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly8.sfb",
        Butterflies,
        "ic_m_butterfly8_4.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_4.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_4.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly10.sfb",
        Butterflies,
        "ic_m_butterfly10_4.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_4.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_4.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly16.sfb",
        Butterflies,
        "ic_m_butterfly16_4.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_4.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_4.jpg",
            JSONObject().put("index", 2).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_4.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_4.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly5.sfb",
        Butterflies,
        "ic_m_butterfly5_5.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_4.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_4.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_4.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_4.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly1.sfb",
        Butterflies,
        "ic_m_butterfly1_5.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_4.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_4.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_4.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse2_4.jpg",
        )
    ),
    ModelRenderable2(
        "butterfly7.sfb",
        Butterflies,
        "ic_m_butterfly7_4.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_3.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_3.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly13.sfb",
        Butterflies,
        "ic_m_butterfly13_4.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_3.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_3.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly8.sfb",
        Butterflies,
        "ic_m_butterfly8_3.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_3.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_3.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly10.sfb",
        Butterflies,
        "ic_m_butterfly10_3.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_3.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_3.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly16.sfb",
        Butterflies,
        "ic_m_butterfly16_3.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_3.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_3.jpg",
            JSONObject().put("index", 2).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_3.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_3.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly5.sfb",
        Butterflies,
        "ic_m_butterfly5_6.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_3.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_3.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_3.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_3.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly1.sfb",
        Butterflies,
        "ic_m_butterfly1_3.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_3.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_3.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_3.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse2_3.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly7.sfb",
        Butterflies,
        "ic_m_butterfly7_3.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_2.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_2.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly13.sfb",
        Butterflies,
        "ic_m_butterfly13_3.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_2.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_2.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly8.sfb",
        Butterflies,
        "ic_m_butterfly8_2.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_2.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_2.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly10.sfb",
        Butterflies,
        "ic_m_butterfly10_2.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_2.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_2.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly16.sfb",
        Butterflies,
        "ic_m_butterfly16_2.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_2.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_2.jpg",
            JSONObject().put("index", 2).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_2.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_2.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly5.sfb",
        Butterflies,
        "ic_m_butterfly5_7.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_2.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_2.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_2.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_2.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly1.sfb",
        Butterflies,
        "ic_m_butterfly1_2.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_2.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_2.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_2.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse2_2.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly7.sfb",
        Butterflies,
        "ic_m_butterfly7_2.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_1.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_1.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly13.sfb",
        Butterflies,
        "ic_m_butterfly13_1.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_1.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_1.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly8.sfb",
        Butterflies,
        "ic_m_butterfly8_1.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_1.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_1.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly10.sfb",
        Butterflies,
        "ic_m_butterfly10_1.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_1.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_1.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly16.sfb",
        Butterflies,
        "ic_m_butterfly16_1.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_1.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_1.jpg",
            JSONObject().put("index", 2).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_1.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_1.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly5.sfb",
        Butterflies,
        "ic_m_butterfly5_2.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_1.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_1.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_1.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_1.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly1.sfb",
        Butterflies,
        "ic_m_butterfly1_7.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_1.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_1.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_1.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse2_1.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly10.sfb",
        Butterflies,
        "ic_m_butterfly10.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly16.sfb",
        Butterflies,
        "ic_m_butterfly16.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But.jpg",
            JSONObject().put("index", 2).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color.jpg"
        ),
        false,
        "butterfly16_1.sfb"
    ),
    ModelRenderable2(
        "butterfly5.sfb",
        Butterflies,
        "ic_m_butterfly5_1.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly7.sfb",
        Butterflies,
        "ic_m_butterfly7_1.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly13.sfb",
        Butterflies,
        "ic_m_butterfly13.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly8.sfb",
        Butterflies,
        "ic_m_butterfly8.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly1.sfb",
        Butterflies,
        "ic_m_butterfly1_9.png",
        true,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse2.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly7.sfb",
        ButterfliesType,
        "ic_m_butterfly7.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_0.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_0.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly13.sfb",
        ButterfliesType,
        "ic_m_butterfly13_2.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_0.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_0.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly1.sfb",
        ButterfliesType,
        "ic_m_butterfly1_1.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_0.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_0.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse_0.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").put("roughness", 0f).put("reflectance", 1f)
                .toString() to "butterflies/blue_morpho_diffuse2_0.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly2.sfb",
        ButterfliesType,
        "ic_m_butterfly2.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_0.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_0.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_0.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_0.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly6.sfb",
        ButterfliesType,
        "ic_m_butterfly6_0.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_0.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_0.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_0.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_0.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly8.sfb",
        ButterfliesType,
        "ic_m_butterfly8_7.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_0.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_0.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly10.sfb",
        ButterfliesType,
        "ic_m_butterfly10_6.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_0.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_0.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly1.sfb",
        ButterfliesType,
        "ic_m_butterfly1_6.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_7.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_7.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_7.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_7.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly2.sfb",
        ButterfliesType,
        "ic_m_butterfly2_7.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_7.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_7.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_7.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_7.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly6.sfb",
        ButterfliesType,
        "ic_m_butterfly6_7.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_7.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_7.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_7.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_7.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly7.sfb",
        ButterfliesType,
        "ic_m_butterfly7_7.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_6.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_6.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly13.sfb",
        ButterfliesType,
        "ic_m_butterfly13_7.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_6.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_6.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly8.sfb",
        ButterfliesType,
        "ic_m_butterfly8_6.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_6.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_6.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly10.sfb",
        ButterfliesType,
        "ic_m_butterfly10_7.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_6.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_6.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly1.sfb",
        ButterfliesType,
        "ic_m_butterfly1_8.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_6.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_6.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_6.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_6.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly2.sfb",
        ButterfliesType,
        "ic_m_butterfly2_6.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_6.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_6.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_6.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_6.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly6.sfb",
        ButterfliesType,
        "ic_m_butterfly6_6.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_6.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_6.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_6.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_6.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly7.sfb",
        ButterfliesType,
        "ic_m_butterfly7_6.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_5.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_5.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly13.sfb",
        ButterfliesType,
        "ic_m_butterfly13_6.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_5.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_5.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly8.sfb",
        ButterfliesType,
        "ic_m_butterfly8_5.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_5.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_5.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly10.sfb",
        ButterfliesType,
        "ic_m_butterfly10_5.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_5.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_5.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly1.sfb",
        ButterfliesType,
        "ic_m_butterfly1_4.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_5.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_5.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_5.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_5.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly2.sfb",
        ButterfliesType,
        "ic_m_butterfly2_5.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_5.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_5.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_5.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_5.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly6.sfb",
        ButterfliesType,
        "ic_m_butterfly6_5.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_5.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_5.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_5.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_5.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly7.sfb",
        ButterfliesType,
        "ic_m_butterfly7_5.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_4.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_4.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly13.sfb",
        ButterfliesType,
        "ic_m_butterfly13_5.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_4.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_4.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly8.sfb",
        ButterfliesType,
        "ic_m_butterfly8_4.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_4.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_4.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly10.sfb",
        ButterfliesType,
        "ic_m_butterfly10_4.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_4.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_4.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly1.sfb",
        ButterfliesType,
        "ic_m_butterfly1_5.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_4.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_4.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_4.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_4.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly2.sfb",
        ButterfliesType,
        "ic_m_butterfly2_4.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_4.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_4.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_4.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_4.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly6.sfb",
        ButterfliesType,
        "ic_m_butterfly6_4.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_4.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_4.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_4.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_4.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly7.sfb",
        ButterfliesType,
        "ic_m_butterfly7_4.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_3.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_3.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly13.sfb",
        ButterfliesType,
        "ic_m_butterfly13_4.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_3.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_3.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly8.sfb",
        ButterfliesType,
        "ic_m_butterfly8_3.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_3.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_3.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly10.sfb",
        ButterfliesType,
        "ic_m_butterfly10_3.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_3.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_3.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly1.sfb",
        ButterfliesType,
        "ic_m_butterfly1_3.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_3.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_3.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_3.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_3.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly2.sfb",
        ButterfliesType,
        "ic_m_butterfly2_8.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_3.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_3.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_3.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_3.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly6.sfb",
        ButterfliesType,
        "ic_m_butterfly6_8.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_3.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_3.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_3.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_3.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly7.sfb",
        ButterfliesType,
        "ic_m_butterfly7_3.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_2.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_2.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly13.sfb",
        ButterfliesType,
        "ic_m_butterfly13_3.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_2.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_2.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly8.sfb",
        ButterfliesType,
        "ic_m_butterfly8_2.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_2.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_2.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly10.sfb",
        ButterfliesType,
        "ic_m_butterfly10_2.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_2.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_2.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly1.sfb",
        ButterfliesType,
        "ic_m_butterfly1_2.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_2.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_2.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_2.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_2.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly2.sfb",
        ButterfliesType,
        "ic_m_butterfly2_3.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_2.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_2.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_2.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_2.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly6.sfb",
        ButterfliesType,
        "ic_m_butterfly6_3.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_2.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_2.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_2.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_2.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly7.sfb",
        ButterfliesType,
        "ic_m_butterfly7_2.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_1.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_1.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly13.sfb",
        ButterfliesType,
        "ic_m_butterfly13_1.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_1.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color_1.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly8.sfb",
        ButterfliesType,
        "ic_m_butterfly8_1.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_1.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_1.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly10.sfb",
        ButterfliesType,
        "ic_m_butterfly10_1.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But_1.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But_1.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly1.sfb",
        ButterfliesType,
        "ic_m_butterfly1_7.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_1.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_1.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_1.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_1.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly2.sfb",
        ButterfliesType,
        "ic_m_butterfly2_2.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_1.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_1.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_1.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_1.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly6.sfb",
        ButterfliesType,
        "ic_m_butterfly6_2.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_1.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_1.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse_1.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2_1.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly7.sfb",
        ButterfliesType,
        "ic_m_butterfly7_1.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly13.sfb",
        ButterfliesType,
        "ic_m_butterfly13.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/Spicebrush_color.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly8.sfb",
        ButterfliesType,
        "ic_m_butterfly8.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly10.sfb",
        ButterfliesType,
        "ic_m_butterfly10.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/But.jpg",
            JSONObject().put("index", 1).put("parameter", "baseColorMap").toString() to "butterflies/But.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly1.sfb",
        ButterfliesType,
        "ic_m_butterfly1_9.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly2.sfb",
        ButterfliesType,
        "ic_m_butterfly2_1.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2.jpg"
        )
    ),
    ModelRenderable2(
        "butterfly6.sfb",
        ButterfliesType,
        "ic_m_butterfly6_1.png",
        false,
        mapOf(
            JSONObject().put("index", 0).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse.jpg",
            JSONObject().put("index", 3).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse.jpg",
            JSONObject().put("index", 5).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse.jpg",
            JSONObject().put("index", 4).put("parameter", "baseColorMap").toString() to "butterflies/blue_morpho_diffuse2.jpg"
        ),
        false,
        "butterfly6_0"
    ),
    ModelRenderable2("rhinestones0.sfb", FaceStonesType, "ic_m_rhinestones0.png"),
    ModelRenderable2("rhinestones1.sfb", FaceStonesType, "ic_m_rhinestones1.png"),
    ModelRenderable2("rhinestones2.sfb", FaceStonesType, "ic_m_rhinestones2.png"),
    ModelRenderable2("rhinestones3.sfb", FaceStonesType, "ic_m_rhinestones3.png", false, null, false, "rhinestones3"),
    ModelRenderable2("rhinestones4.sfb", FaceStonesType, "ic_m_rhinestones4.png", false, null, false, "rhinestones4"),
    ModelRenderable2("rhinestones5.sfb", FaceStonesType, "ic_m_rhinestones5.png", false, null, false, "rhinestones6"),
    ModelRenderable2("mask30.sfb", MaskModel, "ic_m_mask30.png"),
    ModelRenderable2("mask43.sfb", MaskModel, "ic_m_mask43.png"),
    ModelRenderable2("mask25.sfb", MaskModel, "ic_m_mask25.png"),
    ModelRenderable2(
        "mask26.sfb",
        MaskModel,
        "ic_m_mask26_103.png",
        false,
        mapOf(
            JSONObject()
                .put("index", 2)
                .put("parameter", "baseColor")
                .toString() to "mask_model/103.png"
        )
    ),
    ModelRenderable2("mask26.sfb", MaskModel, "ic_m_mask26.png"),
    ModelRenderable2(
        "mask26.sfb",
        MaskModel,
        "ic_m_mask26_101.png",
        false,
        mapOf(
            JSONObject()
                .put("index", 1)
                .put("parameter", "baseColor")
                .toString() to "mask_model/101.png"
        )
    ),
    ModelRenderable2("mask24.sfb", MaskModel, "ic_m_mask24.png"),
    ModelRenderable2("mask23.sfb", MaskModel, "ic_m_mask23.png"),
    ModelRenderable2("mask17.sfb", MaskModel, "ic_m_mask17.png"),
    ModelRenderable2(
        "mask19.sfb",
        MaskModel,
        "ic_m_mask19.png",
        false,
        null,
        false,
        NameFormatter.formatName("mask19", MaskModel)
    ),
    ModelRenderable2("mask12.sfb", MaskModel, "ic_m_mask12.png"),
    ModelRenderable2("mask13.sfb", MaskModel, "ic_m_mask13.png"),
    ModelRenderable2("mask6.sfb", MaskModel, "ic_m_mask6.png"),
    ModelRenderable2("mask4.sfb", MaskModel, "ic_m_mask4.png"),
    ModelRenderable2("mask2.sfb", MaskModel, "ic_m_mask2.png", false, null, false, "id_model_mask2"),
    ModelRenderable2("mask64.sfb", MaskModel, "ic_m_mask64.png"),
    ModelRenderable2("mask21.sfb", MoreThan18, "ic_m_mask21.png"),
    ModelRenderable2("mask3.sfb", MoreThan18, "ic_m_mask3.png"),
    ModelRenderable2("mask1.sfb", MoreThan18, "ic_m_mask1.png"),
    ModelRenderable2("mask0.sfb", MoreThan18, "ic_m_mask0.png"),
    ModelRenderable2("mask75.sfb", MoreThan18, "ic_m_mask75.png"),
    ModelRenderable2("hat40.sfb", MoreThan18, "ic_m_hat40.png", false, null, false, "id_model_hat40")
)


/**
 * Each entry takes, by position, a texture file name, a category object, and optionally a boolean
 * and a short id such as "texture18". Only entries that pass that last argument have a short id
 * that combinations can name. Other entries are named in combinations by longer strings that
 * contain the file name and a category word, for example "mask142.png_skull_texture_false" for
 * mask142.png in SkullTextureType. Renaming a file or moving it to another category therefore
 * needs a matching edit in combinations. List order is the order in which selectByIds appends
 * textures after models.
 */
val textures =  listOf(
    TextureItem("abkhazia.png", FlagTextureType),
    TextureItem("argentina.png", FlagTextureType),
    TextureItem("armenia.png", FlagTextureType),
    TextureItem("avstralia.png", FlagTextureType),
    TextureItem("avstria.png", FlagTextureType),
    TextureItem("bagami.png", FlagTextureType),
    TextureItem("belgia.png", FlagTextureType),
    TextureItem("bulgaria.png", FlagTextureType),
    TextureItem("canada.png", FlagTextureType),
    TextureItem("chezrepublic.png", FlagTextureType),
    TextureItem("chile.png", FlagTextureType),
    TextureItem("china.png", FlagTextureType),
    TextureItem("denmark.png", FlagTextureType),
    TextureItem("estonia.png", FlagTextureType),
    TextureItem("finland.png", FlagTextureType),
    TextureItem("france.png", FlagTextureType),
    TextureItem("germany.png", FlagTextureType),
    TextureItem("greece.png", FlagTextureType),
    TextureItem("hongrie.png", FlagTextureType),
    TextureItem("horvatia.png", FlagTextureType),
    TextureItem("iceland.png", FlagTextureType),
    TextureItem("iran.png", FlagTextureType),
    TextureItem("irland.png", FlagTextureType),
    TextureItem("israel.png", FlagTextureType),
    TextureItem("italy.png", FlagTextureType),
    TextureItem("japan.png", FlagTextureType),
    TextureItem("korea_south.png", FlagTextureType),
    TextureItem("llithuania_litva.png", FlagTextureType),
    TextureItem("luxembourg.png", FlagTextureType),
    TextureItem("monaco.png", FlagTextureType),
    TextureItem("netherlands.png", FlagTextureType),
    TextureItem("norway.png", FlagTextureType),
    TextureItem("poland.png", FlagTextureType),
    TextureItem("portugal.png", FlagTextureType),
    TextureItem("qatar.png", FlagTextureType),
    TextureItem("russia.png", FlagTextureType),
    TextureItem("scotland.png", FlagTextureType),
    TextureItem("slovenie.png", FlagTextureType),
    TextureItem("switzerland.png", FlagTextureType),
    TextureItem("unites_arab_emirates.png", FlagTextureType),
    TextureItem("usa.png", FlagTextureType),
    TextureItem("velikobritanii.png", FlagTextureType),
    TextureItem("mask0.png", AbstractTexture),
    TextureItem("mask43.png", AbstractTexture, false, "texture43"),
    TextureItem("mask44.png", AbstractTexture, false, "texture44"),
    TextureItem("mask46.png", AbstractTexture, false, "texture46"),
    TextureItem("mask52.png", AbstractTexture, false, "texture52"),
    TextureItem("mask83.png", AbstractTexture, false, "texture83"),
    TextureItem("mask84.png", AbstractTexture),
    TextureItem("mask120.png", AbstractTexture),
    TextureItem("mask127.png", AbstractTexture),
    TextureItem("mask131.png", AbstractTexture),
    TextureItem("mask57.png", AbstractTexture),
    TextureItem("mask58.png", AbstractTexture),
    TextureItem("mask37.png", AbstractTexture, false, "texture37"),
    TextureItem("mask13.png", AbstractTexture),
    TextureItem("mask9.png", AbstractTexture),
    TextureItem("mask8.png", AbstractTexture),
    TextureItem("mask171.png", AbstractTexture),
    TextureItem("mask126.png", AbstractTexture),
    TextureItem("mask125.png", AbstractTexture),
    TextureItem("mask123.png", AbstractTexture),
    TextureItem("mask99.png", AbstractTexture),
    TextureItem("mask155.png", AnimalTexture),
    TextureItem("mask154.png", AnimalTexture),
    TextureItem("mask153.png", AnimalTexture),
    TextureItem("mask152.png", AnimalTexture),
    TextureItem("mask151.png", AnimalTexture),
    TextureItem("mask149.png", AnimalTexture),
    TextureItem("mask148.png", AnimalTexture),
    TextureItem("mask146.png", AnimalTexture),
    TextureItem("mask145.png", AnimalTexture),
    TextureItem("mask144.png", AnimalTexture),
    TextureItem("mask193.png", AnimalTexture),
    TextureItem("mask192.png", AnimalTexture),
    TextureItem("mask173.png", AnimalTexture),
    TextureItem("mask161.png", AnimalTexture),
    TextureItem("mask141.png", AnimalTexture),
    TextureItem("mask139.png", AnimalTexture),
    TextureItem("mask102.png", AnimalTexture),
    TextureItem("mask94.png", AnimalTexture),
    TextureItem("mask48.png", AnimalTexture, false, "texture48"),
    TextureItem("mask19.png", AnimalTexture, false, "texture19"),
    TextureItem("unicorn.png", AnimalTexture),
    TextureItem("tiger0.png", AnimalTexture, false, "tiger0"),
    TextureItem("tiger1.png", AnimalTexture),
    TextureItem("mask2.png", AnimalTexture),
    TextureItem("mask14.png", AnimalTexture, false, "hornsTexture"),
    TextureItem("mask3.png", AnimalTexture),
    TextureItem("mask199.png", AnimalTexture),
    TextureItem("mask198.png", AnimalTexture),
    TextureItem("mask197.png", AnimalTexture),
    TextureItem("mask195.png", AnimalTexture),
    TextureItem("mask191.png", AnimalTexture),
    TextureItem("mask190.png", AnimalTexture),
    TextureItem("mask189.png", AnimalTexture),
    TextureItem("mask168.png", AnimalTexture),
    TextureItem("mask166.png", AnimalTexture),
    TextureItem("mask157.png", AnimalTexture),
    TextureItem("mask103.png", AnimalTexture),
    TextureItem("mask10.png", AnimalTexture),
    TextureItem("animal1.png", AnimalTexture),
    TextureItem("mask167.png", InsectsTextureType),
    TextureItem("mask140.png", InsectsTextureType),
    TextureItem("mask110.png", InsectsTextureType),
    TextureItem("mask105.png", InsectsTextureType),
    TextureItem("texturemask3.png", InsectsTextureType),
    TextureItem("mask121.png", FlowerPatternsTextureType),
    TextureItem("mask119.png", FlowerPatternsTextureType),
    TextureItem("mask91.png", FlowerPatternsTextureType),
    TextureItem("mask50.png", FlowerPatternsTextureType, false, "texture50"),
    TextureItem("mask67.png", FlowerPatternsTextureType),
    TextureItem("mask64.png", FlowerPatternsTextureType),
    TextureItem("mask54.png", FlowerPatternsTextureType, false, "texture54"),
    TextureItem("mask55.png", FlowerPatternsTextureType, false, "texture55"),
    TextureItem("mask51.png", FlowerPatternsTextureType),
    TextureItem("mask104.png", FlowerPatternsTextureType),
    TextureItem("mask117.png", FlowerPatternsTextureType),
    TextureItem("mask137.png", FlowerPatternsTextureType),
    TextureItem("texturemask0.png", FlowerPatternsTextureType),
    TextureItem("texturemask2.png", FlowerPatternsTextureType),
    TextureItem("mask59.png", FlowerPatternsTextureType, false, "texture59"),
    TextureItem("mask24.png", FlowerPatternsTextureType),
    TextureItem("mask33.png", FlowerPatternsTextureType),
    TextureItem("mask32.png", FlowerPatternsTextureType, false, "texture32"),
    TextureItem("mask85.png", FlowerPatternsTextureType),
    TextureItem("mask81.png", FlowerPatternsTextureType),
    TextureItem("mask49.png", FlowerPatternsTextureType, false, "texture49"),
    TextureItem("mask160.png", FlowerPatternsTextureType),
    TextureItem("mask170.png", FlowerPatternsTextureType),
    TextureItem("mask92.png", FlowerPatternsTextureType),
    TextureItem("mask86.png", HistoricalTextureType, false, "texture86"),
    TextureItem("mask89.png", HistoricalTextureType, false, "texture89"),
    TextureItem("mask72.png", HistoricalTextureType, false, "texture72"),
    TextureItem("mask70.png", HistoricalTextureType, true, "texture70"),
    TextureItem("mask69.png", HistoricalTextureType, true, "texture69"),
    TextureItem("mask66.png", HistoricalTextureType, true, "texture66"),
    TextureItem("mask68.png", HistoricalTextureType, true, "texture68"),
    TextureItem("mask65.png", HistoricalTextureType, true, "texture65"),
    TextureItem("mask39.png", HistoricalTextureType, false, "texture39"),
    TextureItem("mask36.png", HistoricalTextureType),
    TextureItem("mask12.png", MaskTexture, false, "texture0"),
    TextureItem("mask93.png", MaskTexture),
    TextureItem("mask80.png", MaskTexture, false, "texture80"),
    TextureItem("mask88.png", MaskTexture, false, "texture88"),
    TextureItem("mask118.png", MaskTexture),
    TextureItem("mask101.png", MaskTexture),
    TextureItem("makeup5.png", MaskTexture),
    TextureItem("mask29_8.png", MaskTexture),
    TextureItem("mask29_9.png", MaskTexture),
    TextureItem("mask29_10.png", MaskTexture),
    TextureItem("mask29_5.png", MaskTexture),
    TextureItem("mask147.png", MaskTexture),
    TextureItem("mask138.png", MaskTexture),
    TextureItem("mask134.png", MaskTexture),
    TextureItem("mask108.png", MaskTexture),
    TextureItem("mask96.png", MaskTexture),
    TextureItem("mask183.png", ZodiacSignsTextureType),
    TextureItem("mask182.png", ZodiacSignsTextureType),
    TextureItem("mask181.png", ZodiacSignsTextureType),
    TextureItem("mask180.png", ZodiacSignsTextureType),
    TextureItem("mask179.png", ZodiacSignsTextureType),
    TextureItem("mask178.png", ZodiacSignsTextureType),
    TextureItem("mask177.png", ZodiacSignsTextureType),
    TextureItem("mask176.png", ZodiacSignsTextureType),
    TextureItem("mask175.png", ZodiacSignsTextureType),
    TextureItem("mask174.png", ZodiacSignsTextureType),
    TextureItem("mask98.png", ZodiacSignsTextureType),
    TextureItem("mask97.png", ZodiacSignsTextureType),
    TextureItem("mask116.png", ScaryTextureType),
    TextureItem("clown.png", ScaryTextureType, false, "clown"),
    TextureItem("mask87.png", ScaryTextureType, false, "texture87"),
    TextureItem("mask27.png", ScaryTextureType, false, "texture27"),
    TextureItem("mask21.png", ScaryTextureType, false, "texture21"),
    TextureItem("mask20.png", ScaryTextureType, false, "texture20"),
    TextureItem("mask95.png", ScaryTextureType),
    TextureItem("mask90.png", ScaryTextureType, true, "texture90_m"),
    TextureItem("mask188.png", ScaryTextureType),
    TextureItem("mask185.png", ScaryTextureType),
    TextureItem("mask158.png", ScaryTextureType),
    TextureItem("mask143.png", ScaryTextureType),
    TextureItem("mask136.png", ScaryTextureType),
    TextureItem("mask135.png", ScaryTextureType),
    TextureItem("mask130.png", ScaryTextureType),
    TextureItem("mask129.png", ScaryTextureType),
    TextureItem("mask111.png", ScaryTextureType),
    TextureItem("mask113.png", ScaryTextureType),
    TextureItem("texturemask1.png", ScaryTextureType),
    TextureItem("makeup3.png", MakeupTexture),
    TextureItem("mask15.png", MakeupTexture, false, "bow-knotTexture"),
    TextureItem("mask16.png", MakeupTexture),
    TextureItem("mask38.png", MakeupTexture, false, "texture38"),
    TextureItem("mask31.png", MakeupTexture, false, "texture31"),
    TextureItem("mask35.png", MakeupTexture, false, "texture35"),
    TextureItem("mask28.png", MakeupTexture, false, "texture28"),
    TextureItem("mask17.png", MakeupTexture),
    TextureItem("texturemask4.png", MakeupTexture),
    TextureItem("texturemask5.png", MakeupTexture),
    TextureItem("mask18.png", MakeupTexture, false, "texture18"),
    TextureItem("makeup1.png", ItemsOnFaceTextureType),
    TextureItem("patchi.png", ItemsOnFaceTextureType),
    TextureItem("cat2809.png", ItemsOnFaceTextureType),
    TextureItem("fair2809.png", ItemsOnFaceTextureType),
    TextureItem("roza2809.png", ItemsOnFaceTextureType),
    TextureItem("makeup2.png", ItemsOnFaceTextureType),
    TextureItem("makeup0.png", ItemsOnFaceTextureType),
    TextureItem("makeup4.png", ItemsOnFaceTextureType),
    TextureItem("mask5.png", SkullTextureType),
    TextureItem("scull0.png", SkullTextureType, false, "scull0"),
    TextureItem("skull1.png", SkullTextureType),
    TextureItem("skull2.png", SkullTextureType),
    TextureItem("skull3.png", SkullTextureType),
    TextureItem("skull4.png", SkullTextureType),
    TextureItem("skull5.png", SkullTextureType),
    TextureItem("skull6.png", SkullTextureType, false, "skull6"),
    TextureItem("skull7.png", SkullTextureType),
    TextureItem("mask109.png", SkullTextureType),
    TextureItem("mask142.png", SkullTextureType),
    TextureItem("makeup43.png", MakeUpEyeShadowTextureType, false, "makeup43"),
    TextureItem("makeup42.png", MakeUpEyeShadowTextureType),
    TextureItem("makeup40.png", MakeUpEyeShadowTextureType),
    TextureItem("makeup39.png", MakeUpEyeShadowTextureType),
    TextureItem("makeup38.png", MakeUpEyeShadowTextureType),
    TextureItem("makeup36.png", MakeUpEyeShadowTextureType),
    TextureItem("makeup35.png", MakeUpEyeShadowTextureType),
    TextureItem("makeup33.png", MakeUpEyeShadowTextureType),
    TextureItem("makeup32.png", MakeUpEyeShadowTextureType),
    TextureItem("makeup30.png", MakeUpEyeShadowTextureType),
    TextureItem("makeup29.png", MakeUpEyeShadowTextureType),
    TextureItem("makeup28.png", MakeUpEyelineTexture),
    TextureItem("makeup31.png", MakeUpEyelineTexture),
    TextureItem("makeup34.png", MakeUpEyelineTexture),
    TextureItem("makeup37.png", MakeUpEyelineTexture),
    TextureItem("makeup41.png", MakeUpEyelineTexture),
    TextureItem("makeup25.png", MakeUpEyelineTexture),
    TextureItem("makeup24.png", MakeUpEyelineTexture),
    TextureItem("lips6.png", MakeUpLipsTexture, false, "lips6"),
    TextureItem("makeup22.png", MakeUpLipsTexture),
    TextureItem("makeup21.png", MakeUpLipsTexture),
    TextureItem("makeup20.png", MakeUpLipsTexture),
    TextureItem("makeup19.png", MakeUpLipsTexture),
    TextureItem("makeup15.png", MakeUpLipsTexture),
    TextureItem("makeup14.png", MakeUpLipsTexture),
    TextureItem("makeup13.png", MakeUpLipsTexture),
    TextureItem("makeup12.png", MakeUpLipsTexture),
    TextureItem("makeup11.png", MakeUpLipsTexture),
    TextureItem("lips5.png", MakeUpLipsTexture),
    TextureItem("lips1.png", MakeUpLipsTexture),
    TextureItem("lips4.png", MakeUpLipsTexture),
    TextureItem("mask196.png", OtherTexture),
    TextureItem("mask194.png", OtherTexture),
    TextureItem("mask187.png", OtherTexture),
    TextureItem("mask186.png", OtherTexture),
    TextureItem("mask184.png", OtherTexture),
    TextureItem("mask6.png", OtherTexture),
    TextureItem("mask172.png", OtherTexture),
    TextureItem("mask169.png", OtherTexture),
    TextureItem("mask165.png", OtherTexture),
    TextureItem("mask164.png", OtherTexture),
    TextureItem("mask159.png", OtherTexture),
    TextureItem("mask156.png", OtherTexture),
    TextureItem("mask163.png", OtherTexture),
    TextureItem("mask162.png", OtherTexture),
    TextureItem("mask133.png", OtherTexture),
    TextureItem("mask124.png", OtherTexture),
    TextureItem("mask115.png", OtherTexture),
    TextureItem("mask106.png", OtherTexture),
    TextureItem("mask26.png", OtherTexture, false, "texture26"),
    TextureItem("mask7.png", OtherTexture),
    TextureItem("mask100.png", OtherTexture),
    TextureItem("mask11.png", OtherTexture, false, "texture11"),
    TextureItem("snow.png", OtherTexture),
    TextureItem("other197.png", OtherTexture)
)

/**
 * Each preset is a CompositeContainer over whatever selectByIds finds for its ids; an id that
 * matches nothing is simply left out, so a preset can end up with fewer parts, or none, without
 * any error. For example, ("texture88", "HatModel_5") yields the hat5.sfb model first and then
 * mask88.png, because models always come before textures. ("hat10", "glasses24", "texture18")
 * yields glasses24, then hat10, then mask18.png, because glasses entries come earlier in models.
 * Every preset is filtered eagerly when the object first loads. The long butterfly7 id repeats
 * that entry's JSON key text and texture path, so editing either one requires editing it as well.
 */
val combinations = listOf(
    CompositeContainer(selectByIds(listOf("models/crown/dragoncrown.sfb_ic_models/crown/ic_m_dragoncrown.png_null_false", "mask141.png_animal_texture_false"))),
    CompositeContainer(selectByIds(listOf("texture88", "HatModel_5"))),
    CompositeContainer(selectByIds(listOf("wreath15", "texture18"))),
    CompositeContainer(selectByIds(listOf("hat10", "glasses24", "texture18"))),
    CompositeContainer(selectByIds(listOf("HatModel_3", "texture55", "butterfly16"))),
    CompositeContainer(selectByIds(listOf("HatModel_4", "texture54"))),
    CompositeContainer(selectByIds(listOf("id_model_mask88", "makeup41.png_make_up_eyeline_texture_false"))),
    CompositeContainer(selectByIds(listOf("hat35", "mask148.png_animal_texture_false"))),
    CompositeContainer(selectByIds(listOf("id_model_hat40", "mask146.png_animal_texture_false"))),
    CompositeContainer(selectByIds(listOf("id_model_glasses50", "hat7_7", "mask155.png_animal_texture_false"))),
    CompositeContainer(selectByIds(listOf("id_model_mask2", "mask116.png_scary_texture_false"))),
    CompositeContainer(selectByIds(listOf("id_model_hat27", "texture39"))),
    CompositeContainer(selectByIds(listOf("models/hoop/wreath5.sfb_ic_models/hoop/ic_m_wreath5.png_null_false", "makeup29.png_make_up_eye_shadow_texture_false"))),
    CompositeContainer(selectByIds(listOf("glasses51", "models/scary/mask72.sfb_ic_models/scary/ic_m_mask72.png_null_false", "mask142.png_skull_texture_false"))),
    CompositeContainer(selectByIds(listOf("models/scary/mask7.sfb_ic_models/scary/ic_m_mask7.png_null_false", "mask142.png_skull_texture_false"))),
    CompositeContainer(selectByIds(listOf("models/wreath/wreath0.sfb_ic_models/wreath/ic_m_wreath0.png_null_false", "mask170.png_flower_patterns_texture_false"))),
    CompositeContainer(selectByIds(listOf("models/crown/wreath14.sfb_ic_models/crown/ic_m_wreath14.png_null_false", "mask7.png_other_texture_false"))),
    CompositeContainer(selectByIds(listOf("models/turban/hat2.sfb_ic_models/turban/ic_m_hat2.png_null_false", "texture11"))),
    CompositeContainer(selectByIds(listOf("glasses25", "models/scary/mask7.sfb_ic_models/scary/ic_m_mask7.png_null_false", "texture20"))),
    CompositeContainer(selectByIds(listOf("models/animals/mask60.sfb_ic_models/animals/ic_m_mask60.png_null_false", "mask195.png_animal_texture_false"))),
    CompositeContainer(selectByIds(listOf("id_model_mask61", "models/butterflies/butterfly7.sfb_ic_models/butterflies/ic_m_butterfly7_6.png_{\"index\":0,\"parameter\":\"baseColorMap\"}butterflies/Spicebrush_color_5.jpg, {\"index\":1,\"parameter\":\"baseColorMap\"}butterflies/Spicebrush_color_5.jpg_false", "texture19"))),
    CompositeContainer(selectByIds(listOf("id_model_wreath7", "makeup4.png_items_on_the_face_texture_false"))),
    CompositeContainer(selectByIds(listOf("id_model_hat19", "mask51.png_flower_patterns_texture_false"))),
    CompositeContainer(selectByIds(listOf("mask11", "rhinestones4", "mask7.png_other_texture_false"))),
    CompositeContainer(selectByIds(listOf("horns", "mask181.png_zodiac_signs_texture_false"))),
    CompositeContainer(selectByIds(listOf("glasses34", "HatModel_6", "mask110.png_animal_texture_false"))),
    CompositeContainer(selectByIds(listOf("id_model_mask2", "mask5.png_skull_texture_false", "lips4.png_make_up_lips_texture_false"))),
    CompositeContainer(selectByIds(listOf("models/glasses/glasses42.sfb_ic_models/glasses/ic_m_glasses42.png_null_false", "id_model_hat34", "texture18"))),
    CompositeContainer(selectByIds(listOf("wreath10", "texture83"))),
    CompositeContainer(selectByIds(listOf("id_model_hat27", "texture39"))),
    CompositeContainer(selectByIds(listOf("texture80", "HatModel_16"))),
    CompositeContainer(selectByIds(listOf("texture90_m", "tiarax"))),
    CompositeContainer(selectByIds(listOf("texture70", "mask14"))),
    CompositeContainer(selectByIds(listOf("mask10", "texture21"))),
    CompositeContainer(selectByIds(listOf("texture59", "butterfly6_0"))),
    CompositeContainer(selectByIds(listOf("HatModel_9", "texture52"))),
    CompositeContainer(selectByIds(listOf("wreath2", "hornsTexture"))),
    CompositeContainer(selectByIds(listOf("texture27", "CrownModel_0"))),
    CompositeContainer(selectByIds(listOf("texture48", "HatModel_2"))),
    CompositeContainer(selectByIds(listOf("hat7_6", "texture46"))),
    CompositeContainer(selectByIds(listOf("butterfly5", "texture32"))),
    CompositeContainer(selectByIds(listOf("glasses33", "texture44"))),
    CompositeContainer(selectByIds(listOf("hat7_8", "texture37"))),
    CompositeContainer(selectByIds(listOf("glasses2", "hat8", "makeup43"))),
    CompositeContainer(selectByIds(listOf("HatModel_6", "glasses25", "texture20"))),
    CompositeContainer(selectByIds(listOf("CrownModel_0", "texture31"))),
    CompositeContainer(selectByIds(listOf("HatModel_1", "texture27"))),
    CompositeContainer(selectByIds(listOf("HatModel_6", "texture26"))),
    CompositeContainer(selectByIds(listOf("mask11", "texture28"))),
    CompositeContainer(selectByIds(listOf("wreath9", "texture21"))),
    CompositeContainer(selectByIds(listOf("ears0", "texture19"))),
    CompositeContainer(selectByIds(listOf("wreath13", "texture18"))),
    CompositeContainer(selectByIds(listOf("bow-knot", "bow-knotTexture"))),
    CompositeContainer(selectByIds(listOf("ears", "texture0"))),
    CompositeContainer(selectByIds(listOf("horns", "hornsTexture"))),
    CompositeContainer(selectByIds(listOf("rhinestones4", "texture11"))),
    CompositeContainer(selectByIds(listOf("wreath2", "texture48")))
)

// Models whose asset id is in [ids], followed by the matching textures.
fun selectByIds(ids: List<String>): List<AssetItem> {
    // Each list is scanned once, and each entry runs a linear contains over ids, so the cost grows
    // with catalog size times the number of ids; this is cheap for the short lists used here.
    // Every entry whose assetId equals any id is returned, so two entries sharing an id both
    // appear, while a repeated id in ids adds nothing extra. The result follows catalog order, not
    // the order of ids. An empty ids list, or one with no matches, gives an empty list. The plus
    // sign builds a new list, so the catalog lists are never changed.
    return models.filter { ids.contains(it.assetId) } + textures.filter { ids.contains(it.assetId) }
}
}
