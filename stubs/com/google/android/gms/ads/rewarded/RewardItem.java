/*
 * Stand-in for Google's Mobile Ads SDK, which no registry here serves; an ad service is not rebuilt.
 * The code reads nothing of the reward.
 */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
