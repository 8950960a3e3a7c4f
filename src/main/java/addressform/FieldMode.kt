/*
 * Names the check each field gets; only the ordinal order ties these to the form's constants, so
 * reordering changes that match.
 */
package addressform

/**
 * What a field's text watcher re-checks after an edit; the order follows the form's field
 * constants: 0 a plain text field, 1 the email field, 2 a phone field.
 */
enum class FieldMode {
    TEXT,
    EMAIL,
    PHONE,
}
