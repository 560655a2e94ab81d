/*
 * Builds a settings screen from a column of buttons. Each button changes one field in
 * EffectsHudConfig, saves at once and rewrites its own label from the new value. Left clicks step
 * the display mode and layout forward. mouseClicked catches right clicks over those two buttons
 * and steps them backward. Closing shows the screen that was passed in at construction again.
 */
package ru.dravetor.vanillahud.effects;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public final class EffectsHudConfigScreen extends Screen {
	/**
	 * The screen shown again by onClose; it is whatever the caller passed in.
	 */
	private final Screen parent;
	/**
	 * Kept so mouseClicked can hit-test it; it stays null until init runs, hence the null checks
	 * there.
	 */
	private Button displayButton;
	private Button layoutButton;

	public EffectsHudConfigScreen(Screen parent) {
		super(Component.translatable("vanilla_effects_hud.config.title"));
		this.parent = parent;
	}

	@Override
	protected void init() {
		// Centres the 200-pixel column: a width of 400 gives x = 100, so the buttons span 100 to
		// 300 and sit 24 pixels apart from y 64.
		int x = this.width / 2 - 100;
		int y = 64;
		this.addRenderableWidget(Button.builder(moduleLabel(), button -> {
				EffectsHudConfig.enabled = !EffectsHudConfig.enabled;
				// Saving on every click removes any apply step, so changes persist even if the
				// screen is left some other way.
				EffectsHudConfig.save();
				button.setMessage(moduleLabel());
			}).bounds(x, y, 200, 20).build());
		this.displayButton = this.addRenderableWidget(Button.builder(displayModeLabel(), button -> {
				EffectsHudConfig.displayMode = EffectsHudConfig.displayMode.next();
				EffectsHudConfig.save();
				button.setMessage(displayModeLabel());
			}).bounds(x, y + 24, 200, 20).build());
		this.addRenderableWidget(Button.builder(effectNameLabel(), button -> {
				EffectsHudConfig.showEffectName = !EffectsHudConfig.showEffectName;
				EffectsHudConfig.save();
				button.setMessage(effectNameLabel());
			}).bounds(x, y + 48, 200, 20).build());
		this.layoutButton = this.addRenderableWidget(Button.builder(layoutLabel(), button -> {
				EffectsHudConfig.layout = EffectsHudConfig.layout.next();
				EffectsHudConfig.save();
				button.setMessage(layoutLabel());
			}).bounds(x, y + 72, 200, 20).build());
		// The Done button is anchored 28 pixels above the bottom edge, so it follows the screen
		// height and not the option stack.
		this.addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> this.onClose())
			.bounds(x, this.height - 28, 200, 20)
			.build());
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		// Button 1 is the secondary (right) mouse button; returning true consumes the click so
		// super never handles it.
		if (event.button() == 1 && this.displayButton != null && this.displayButton.isMouseOver(event.x(), event.y())) {
			EffectsHudConfig.displayMode = EffectsHudConfig.displayMode.previous();
			EffectsHudConfig.save();
			this.displayButton.setMessage(displayModeLabel());
			return true;
		}
		// Same reverse step for layout; since Layout has two values, right and left clicks give
		// the same result.
		if (event.button() == 1 && this.layoutButton != null && this.layoutButton.isMouseOver(event.x(), event.y())) {
			EffectsHudConfig.layout = EffectsHudConfig.layout.previous();
			EffectsHudConfig.save();
			this.layoutButton.setMessage(layoutLabel());
			return true;
		}
		return super.mouseClicked(event, doubleClick);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
		super.extractRenderState(graphics, mouseX, mouseY, deltaTicks);
		// Drawn after super so the title sits over whatever super rendered, at y 18 above the
		// first button at 64.
		graphics.centeredText(this.font, this.title, this.width / 2, 18, 0xFFFFFFFF);
	}

	@Override
	public void onClose() {
		// Only the parent screen is restored; nothing is saved here because each button saved
		// already.
		this.minecraft.gui.setScreen(this.parent);
	}

	private static Component displayModeLabel() {
		// The switch covers every DisplayMode constant, so adding one requires a new label key
		// here.
		String modeKey = switch (EffectsHudConfig.displayMode) {
			case BOTH -> "vanilla_effects_hud.display.both";
			case TIME_ONLY -> "vanilla_effects_hud.display.time_only";
			case BAR_ONLY -> "vanilla_effects_hud.display.bar_only";
		};
		return Component.translatable("vanilla_effects_hud.option.display", Component.translatable(modeKey));
	}

	private static Component moduleLabel() {
		return Component.translatable("kestrel_hud_core.option.module", stateLabel(EffectsHudConfig.enabled));
	}

	private static Component layoutLabel() {
		String key = EffectsHudConfig.layout == EffectsHudConfig.Layout.HORIZONTAL
			? "vanilla_effects_hud.layout.horizontal"
			: "vanilla_effects_hud.layout.vertical";
		return Component.translatable("vanilla_effects_hud.option.layout", Component.translatable(key));
	}

	private static Component effectNameLabel() {
		return Component.translatable("vanilla_effects_hud.option.effect_name", stateLabel(EffectsHudConfig.showEffectName));
	}

	/**
	 * Shared on/off wording for the module toggle and the effect-name toggle.
	 */
	private static Component stateLabel(boolean state) {
		return Component.translatable(state ? "vanilla_effects_hud.state.on" : "vanilla_effects_hud.state.off");
	}
}
