// Stand-in for the CrystalRangeSeekbar library's OnRangeSeekbarChangeListener (com.crystal:crystalrangeseekbar,
// served by no registry): told the new left/right values whenever the user moves a thumb.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
