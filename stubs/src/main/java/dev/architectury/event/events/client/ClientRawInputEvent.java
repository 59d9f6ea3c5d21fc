// Stand-in for Architectury's ClientRawInputEvent.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;
import net.minecraft.client.Minecraft;

public interface ClientRawInputEvent {
    Event<MouseScrolled> MOUSE_SCROLLED = new Event<>(listeners -> (client, amountX, amountY) -> {
        for (MouseScrolled listener : listeners) {
            EventResult result = listener.mouseScrolled(client, amountX, amountY);
            if (result.interruptsFurtherEvaluation()) return result;
        }
        return EventResult.pass();
    });

    interface MouseScrolled { EventResult mouseScrolled(Minecraft client, double amountX, double amountY); }
}
