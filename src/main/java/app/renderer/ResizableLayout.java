package app.renderer;

/**
 * Uma interface para definir propriedades e funcionalidades de layouts redimencionáveis.
 */
public interface ResizableLayout {

    void setLevel(float level);

    void setRatioDatumMode(app.renderer.ResizableLayout.DatumMode mode);

    enum DatumMode {
        WIDTH, HEIGHT, NONE
    }
}
