/*
 * Lists the two kinds of charity document: a manifest and a pickup document.
 */
package app.charity

enum class CharityDocumentType {
    MANIFEST,
    PICKUP_DOCUMENT
}
