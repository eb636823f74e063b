/*
 * Lists the model and texture types and assigns each to an asset pack group.
 * AssetItem.findAssetPack scans accessoryGroups in order and returns the first group whose
 * categories contain an item's type; that group's asset name then drives URI resolution and the
 * availability checks in hasAllFiles. A type that appears in no group resolves to Uri.EMPTY and a
 * null pack name, so a new type has to be added to a group as well as to one of the type lists.
 */
package app.asset

// Catalog of all types of renderables: models and textures of masks
object TypeCatalog {
/**
 * Equals the typeName of ButterfliesType, so this string identifies that type.
 */
const val BUTTERFLIES_ID = "butterflies"

/**
 * Sixteen texture types, each also placed in exactly one of the four texture groups below.
 */
val textureTypes: List<TextureType> = listOf(
    AbstractTexture,
    AnimalTexture,
    FlowerPatternsTextureType,
    OtherTexture,
    MaskTexture,
    ScaryTextureType,
    InsectsTextureType,
    FlagTextureType,
    HistoricalTextureType,
    MakeupTexture,
    SkullTextureType,
    ZodiacSignsTextureType,
    MakeUpEyelineTexture,
    MakeUpEyeShadowTextureType,
    MakeUpLipsTexture,
    ItemsOnFaceTextureType,
)

/**
 * Fifteen model types; ButterfliesType and Butterflies are separate entries that share one asset
 * pack group.
 */
val accessoryTypes: List<ModelType> = listOf(
    WreathType,
    ButterfliesType,
    CrownType,
    Butterflies,
    Animals,
    GlassesType,
    MaskModel,
    HoopType,
    HeaddressType,
    SteampunkType,
    HistoricalType,
    FaceStonesType,
    MoreThan18,
    ScaryType,
    TurbanType,
)

/**
 * Every listed model and texture type appears in exactly one group, so the first-match search in
 * findAssetPack is unambiguous: the models fill groups 0 to 13, and the textures share groups 14
 * to 17, four types each. AnyTexture, the default type of TextureItem, is in no group, so items of
 * that type resolve to Uri.EMPTY.
 */
val accessoryGroups = listOf(
    AssetPackInfo(0, listOf(ButterfliesType, Butterflies)),
    AssetPackInfo(1, listOf(Animals)),
    AssetPackInfo(2, listOf(CrownType)),
    AssetPackInfo(3, listOf(FaceStonesType)),
    AssetPackInfo(4, listOf(GlassesType)),
    AssetPackInfo(5, listOf(MaskModel)),
    AssetPackInfo(6, listOf(HeaddressType)),
    AssetPackInfo(7, listOf(SteampunkType)),
    AssetPackInfo(8, listOf(HistoricalType)),
    AssetPackInfo(9, listOf(HoopType)),
    AssetPackInfo(10, listOf(MoreThan18)),
    AssetPackInfo(11, listOf(ScaryType)),
    AssetPackInfo(12, listOf(TurbanType)),
    AssetPackInfo(13, listOf(WreathType)),
    AssetPackInfo(
        14,
        listOf(AbstractTexture, AnimalTexture, MakeupTexture, InsectsTextureType),
    ),
    AssetPackInfo(
        15,
        listOf(
            HistoricalTextureType,
            ItemsOnFaceTextureType,
            MakeUpEyelineTexture,
            MakeUpEyeShadowTextureType,
        ),
    ),
    AssetPackInfo(
        16,
        listOf(
            MaskTexture,
            OtherTexture,
            ScaryTextureType,
            SkullTextureType
        ),
    ),
    AssetPackInfo(
        17,
        listOf(
            FlagTextureType,
            FlowerPatternsTextureType,
            MakeUpLipsTexture,
            ZodiacSignsTextureType,
        ),
    ),
)
}
