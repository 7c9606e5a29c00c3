package su.j2e.af.function;

public interface IntEventConsumer {

    // public

    /** Обработка события с целочисленным кодом. */
    void accept(int event, Object... extData);

    // ==================================
}
