package app.ar.face

import com.google.ar.sceneform.rendering.ModelRenderable

/**
 * Предоставляет готовые к рендеру текстуры и модели, подготовленные AR-эффектами.
 */
interface RenderableProvider {


    /**
     * Возвращает список текстур, подготовленных AR-эффектами, для рендера масок на лицо.
     */
    fun getTextures(): List<LoadedTextureData>


    /**
     * Возвращает список 3D-моделей, подготовленных AR-эффектами, для рендера масок на лицо.
     */
    fun getModels(): List<ModelRenderable>

    /**
     * Определяет, идет ли процесс загрузки AR-эффектов.
     */
    fun isLoading(): Boolean

    /**
     * Определяет, завершена ли загрузка AR-эффектов.
     * Используется, чтобы проверить, готовы ли список для рендера.
     */
    fun isLoaded(): Boolean

    /**
     * Инициирует загрузку AR-эффектов на основе списка идентификаторов.
     */
    fun loadRenderablesByIds(listOfId: List<String>)

    /**
     * Освобождает все загруженные ресурсы AR-эффектов.
     * Используется для перезапуска процесса AR.
     */
    fun clearCache()

}
