package app.animation

/** The scale updater of an animated view (kind 1 scales it evenly), under the name the heart bounce uses. */
typealias AnimationUpdater = itemview.ViewAnimationUpdater
