// radio_button_binding_visible.js
