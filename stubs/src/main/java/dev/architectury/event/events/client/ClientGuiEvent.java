// Stand-in for Architectury's ClientGuiEvent.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public interface ClientGuiEvent {
    Event<RenderHud> RENDER_HUD = new Event<>(listeners -> (graphics, tickDelta) -> listeners.forEach(listener -> listener.renderHud(graphics, tickDelta)));

    interface RenderHud { void renderHud(GuiGraphicsExtractor graphics, DeltaTracker tickDelta); }
}
