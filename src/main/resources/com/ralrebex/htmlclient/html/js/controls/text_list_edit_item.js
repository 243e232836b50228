// text_list_edit_item.js
