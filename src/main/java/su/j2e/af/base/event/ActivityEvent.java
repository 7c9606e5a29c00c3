package su.j2e.af.base.event;

import su.j2e.af.function.IntEventConsumer;

/**
 * Activity event codes: 1 start, 2 resume, 3 pause, 5 destroy.
 */
public interface ActivityEvent {

    /** Источник событий активности; его реализует активность приложения. */
    interface Source {

        // public

        /** Добавить обработчик событий активности. */
        void addActivityEventConsumer(IntEventConsumer consumer);

        // ==================================
    }
}
