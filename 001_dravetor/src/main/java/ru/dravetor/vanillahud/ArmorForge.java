/*
 * Mod entry point: the constructor runs client setup through ForgeArmorClient only on the physical
 * client, so a dedicated server does nothing here.
 */
package ru.dravetor.vanillahud;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("vanilla_armor_hud")
public final class ArmorForge {
    public ArmorForge(FMLJavaModLoadingContext context) {
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ForgeArmorClient.init(context);
        }
    }
}
