/*
 * Stand-in for the TopOn ad SDK's mediation request info (an ad service, not rebuilt); the project passes none.
 */
package com.anythink.core.api;

public abstract class ATMediationRequestInfo {
}
