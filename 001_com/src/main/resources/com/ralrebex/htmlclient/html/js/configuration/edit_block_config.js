// edit_block_config.js
