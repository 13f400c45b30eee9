/*
 * Plain data holder for the configuration that onCreate builds from string resources and that
 * Firebase reads from or writes to the remote node.
 */
package com.jalreno.wallpaper.jalreno;

// Field names are the keys of the remote Firebase configuration.
public class WallpaperSettings {
    /**
     * Each value is exposed both as a public field and through a getter and setter pair. Firebase
     * uses the no-argument constructor that Java supplies, since none is declared.
     */
    public String profiling;
    public String savitendra;
    /**
     * angry is compared with the 1 to 100 draw in WallpaperActivity. derivative, penguins, timer
     * and harmful are stored in preferences as maxwell, only, pops and lingam.
     */
    public long angry;
    public long derivative;
    public long penguins;
    public long timer;
    public long harmful;
    public String bulletins;
    public String physicians;
    public String arterial;
    /**
     * banff is stored as blogshares, and maybeShowAd parses its first comma-separated entry as a
     * number.
     */
    public String banff;

    /**
     * The getters and setters do no checking. A string left unset stays null.
     */
    public String getProfiling() {
        return this.profiling;
    }

    public void setProfiling(String profiling) {
        this.profiling = profiling;
    }

    public String getSavitendra() {
        return this.savitendra;
    }

    public void setSavitendra(String savitendra) {
        this.savitendra = savitendra;
    }

    public long getAngry() {
        return this.angry;
    }

    public void setAngry(long angry) {
        this.angry = angry;
    }

    public long getDerivative() {
        return this.derivative;
    }

    public void setDerivative(long derivative) {
        this.derivative = derivative;
    }

    public long getPenguins() {
        return this.penguins;
    }

    public void setPenguins(long penguins) {
        this.penguins = penguins;
    }

    public long getTimer() {
        return this.timer;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }

    public long getHarmful() {
        return this.harmful;
    }

    public void setHarmful(long harmful) {
        this.harmful = harmful;
    }

    public String getBulletins() {
        return this.bulletins;
    }

    public void setBulletins(String bulletins) {
        this.bulletins = bulletins;
    }

    public String getPhysicians() {
        return this.physicians;
    }

    public void setPhysicians(String physicians) {
        this.physicians = physicians;
    }

    public String getArterial() {
        return this.arterial;
    }

    public void setArterial(String arterial) {
        this.arterial = arterial;
    }

    public String getBanff() {
        return this.banff;
    }

    public void setBanff(String banff) {
        this.banff = banff;
    }
}
