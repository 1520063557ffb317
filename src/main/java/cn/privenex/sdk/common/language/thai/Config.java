/*
 * Declares no fields, so any lookup for the Thai locale fails and leaves empty strings.
 */
package cn.privenex.sdk.common.language.thai;

public class Config {
}
